/*
 * Lets the user pick an off-site screening clinic within a chosen distance, shown both as a paged
 * list and as map markers. Choosing a distance sets distanceChanged and asks the presenter for
 * clinics; scrolling to the last loaded item asks for the next page. Every result arrives in
 * setClinicPackage, which builds a new adapter (first result or new distance) or refreshes the
 * current one, then redraws all markers and fits the camera around them. Tapping a clinic stores a
 * new off-site appointment in the session and moves on to consent or confirmation.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.NavBar;
import Common.PackageResult;

import Model.ConsumerOffSiteAppointment;
import Model.Dto.DistanceDto;
import Model.IAddress;
import Model.IClinic;
import Model.IConsumerOffSiteAppointment;

import Presenters.OffSiteScreeningClinicsPresenter;

import Views.IOffSiteScreeningClinicsView;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.jaltano.EHS.Adapters.GenericListItemAdapter;
import com.jaltano.EHS.Adapters.GenericSpinnerAdapter;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class OffSiteScreeningClinicsActivity extends ActivityBase implements IOffSiteScreeningClinicsView,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private GenericListItemAdapter<IClinic> clinicAdapter;
    private ListView listView;
    private OffSiteScreeningClinicsPresenter presenter;
    /**
     * Latest package from the presenter; null until the first result, and until then the scroll
     * handler does nothing.
     */
    private PackageResult<IClinic> clinicPackage;
    private GoogleMap map;
    private Spinner distanceSpinner;
    /**
     * Set by a new distance selection and cleared in setClinicPackage once a fresh adapter is
     * built, so a new search replaces the list instead of extending it.
     */
    private boolean distanceChanged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OffSiteScreeningClinicsPresenter(this);
        NavBar navBar = new NavBar("Select Clinic", true);
        setActivityBaseContentView(R.layout.offsitescreeningclinics, navBar);

        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        distanceSpinner = (Spinner)findViewById(R.id.uxpDistance);
        List<DistanceDto> distances = new ArrayList<DistanceDto>();
        // Distance choices are 10, 20, 30 and 100; getDistance returns the value of whichever
        // entry is selected.
        distances.add(new DistanceDto(10));
        distances.add(new DistanceDto(20));
        distances.add(new DistanceDto(30));
        distances.add(new DistanceDto(100));
        GenericSpinnerAdapter<DistanceDto> distanceSpinnerAdapter = new GenericSpinnerAdapter<DistanceDto> (
                this, android.R.layout.simple_spinner_item, distances );
        distanceSpinner.setAdapter(distanceSpinnerAdapter);
        // Spinners commonly report their initial selection once laid out, so this listener can
        // also fire with the first entry (10) when the screen opens.
        distanceSpinner.setOnItemSelectedListener(onDistanceItem_Clicked);

        // Setup map view
        FragmentManager fragmentManager = getSupportFragmentManager();
        SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.uxpMapView);
        map = mapFragment.getMap();
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Setup logic to run
        presenter.init();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void setClinicPackage(PackageResult<IClinic> clinicPackage) {
        this.clinicPackage = clinicPackage;
        // If the same list then just get more otherwise create a new one.
        if (clinicAdapter == null || distanceChanged) {
            // Taken for the first result or after a distance change; clearing the flag here sends
            // the next result for the same distance down the refresh branch.
            clinicAdapter = new GenericListItemAdapter<IClinic>(
                    this, R.layout.cliniclistitem, clinicPackage.getList());
            listView.setAdapter(clinicAdapter);
            distanceChanged = false;
        } else {
            // The adapter wraps the same list, which now holds the next page as well.
            clinicAdapter.notifyDataSetChanged();
            // When the package asks for its latest item, the list jumps to the top once and the
            // request is cleared so later pages do not jump again.
            if (clinicPackage.getShouldGetLatestItem()) {
                listView.setSelection(0);
                clinicPackage.setShouldGetLatestItem(false);
            }
        }

        // Now add markers
        map.clear();
        // Before the first location fix there is nothing to mark; another distance searches again.
        if (getSession().getConsumer().getCoordinate() == null) return;
        // The user's position is the first marker and the first point in the bounds, so the camera
        // keeps it in view along with every clinic.
        MarkerOptions marker = new MarkerOptions();
        marker.title("Current Location");
        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.userlocationmapicon));
        LatLng latLng = new LatLng(getSession().getConsumer().getCoordinate().getLatitude(), getSession().getConsumer().getCoordinate().getLongitude());
        marker.position(latLng);
        map.addMarker(marker);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(latLng);

        // Every clinic in the whole list, not just the newest page, gets a marker, because
        // map.clear above removed the earlier ones.
        for (IClinic clinic : clinicPackage.getList()) {
            MarkerOptions clinicMarker = new MarkerOptions();
            LatLng clinicLatLng = new LatLng(clinic.getCoordinate().getLatitude(), clinic.getCoordinate().getLongitude());
            builder.include(clinicLatLng);
            clinicMarker.position(clinicLatLng);
            clinicMarker.title(clinic.getSiteName());
            clinicMarker.snippet(clinic.getAddress().getAddress());
            map.addMarker(clinicMarker);
        }

        LatLngBounds bounds = builder.build();
        // Fits the smallest box holding all points, with 3 pixels of padding. Example: user at
        // (10,10), clinics at (11,12) and (9,11) give latitudes 9 to 11 and longitudes 10 to 12.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 3);
        map.moveCamera(cameraUpdate);
    }

    @Override
    public PackageResult<IClinic> getPackageResult() { return clinicPackage; }

    @Override
    public IAddress getAddress() {
        // Expects the session's transfer object to be an IAddress; another type fails the cast,
        // and null comes back as null.
        return (IAddress)this.getSession().getActivityTransferObject();
    }

    @Override
    public int getDistance() {
        // Returns the value of the selected entry, e.g. 30 when the third option is chosen.
        DistanceDto distance = (DistanceDto)distanceSpinner.getSelectedItem();
        return distance.getValue();
    }

    @Override
    public boolean getDistanceChanged() { return distanceChanged; }

    @Override
    public void viewMarker(IClinic clinic) {
        LatLng latlng = new LatLng(clinic.getCoordinate().getLatitude(), clinic.getCoordinate().getLongitude());
        // Centres on the clinic at zoom 15 with no tilt or bearing; the move is immediate, not
        // animated.
        CameraPosition position = new CameraPosition(latlng, 15, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position);
        map.moveCamera(cameraUpdate);
    }

    @Override
    public void getDirections(IClinic clinic) {
        // Opens whichever app handles geo URIs, querying the clinic's coordinates with its name as
        // label; e.g. 40.1, -75.2 and name Main give geo:0,0?q=40.1,-75.2 (Main).
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(String.format("geo:0,0?q=%s,%s (%s)", clinic.getCoordinate().getLatitude(), clinic.getCoordinate().getLongitude(), clinic.getSiteName())));
        startActivity(intent);
    }

    AdapterView.OnItemSelectedListener onDistanceItem_Clicked = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // The flag is set before the request, so the result it produces rebuilds the list
            // rather than appending to it.
            distanceChanged = true;
            presenter.getClinics();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        IClinic item = (IClinic) adapterView.getItemAtPosition(i);
        // A fresh appointment for the tapped clinic replaces any stored in the session before the
        // next screen starts. It goes to the consent screen when the screening has consents for
        // it, otherwise straight to confirmation.
        IConsumerOffSiteAppointment appointment = new ConsumerOffSiteAppointment();
        appointment.setClinic(item);
        getSession().setAppointment(appointment);
        Intent intent;
        if (getSession().getConsumer().getScreening().getHasConsentsFor(appointment)) {
            intent = new Intent(this, ConsentActivity.class);
        } else {
            intent = new Intent(this, ConfirmationActivity.class);
        }

        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll fires many times while scrolling; checking isGettingMoreItems and setting it
        // before the request keeps only one page request going at a time.
        if (clinicAdapter != null && clinicPackage != null) {
            if (!clinicPackage.isGettingMoreItems() && clinicPackage.hasMoreObjectsToLoad()) {
                // The item at the last visible position is compared with the package's last item,
                // so the next page is requested only once the user reaches the end of what is
                // loaded.
                IClinic item = clinicAdapter.getItem(absListView.getLastVisiblePosition());
                if (clinicPackage.isLastItemInList(item)) {
                    clinicPackage.setIsGettingMoreItems(true);
                    presenter.getClinics();
                }
            }
        }
    }
}
