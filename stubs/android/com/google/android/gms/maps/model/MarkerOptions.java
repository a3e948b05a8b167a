package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' MarkerOptions: the title, snippet, icon and position of one marker.
 */
public class MarkerOptions {
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private LatLng position;

    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions position(LatLng position) { this.position = position; return this; }

    /**
     * Only the title can be read back; the real class also has getSnippet, getIcon and
     * getPosition.
     */
    public String getTitle() { return title; }
}
