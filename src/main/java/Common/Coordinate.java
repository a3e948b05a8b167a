/*
 * Plain holder for a point. The setters keep any double with no range check, so ServiceFactory can
 * fill a clinic's point in place.
 */
package Common;

/**
 * Latitude and longitude in degrees, both 0 until set.
 */
public class Coordinate implements ICoordinate {
    private double latitude;
    private double longitude;

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
