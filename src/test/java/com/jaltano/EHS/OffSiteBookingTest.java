/*
 * Tests the off-site lab path. It covers the start screen reached from schedule option 1, the two
 * ways to the clinics list (device location or a typed address), the list with its map markers,
 * distance spinner and paging, and the confirmation that saves the chosen clinic. Location is
 * driven through Robolectric's LocationManager shadow: locationServices switches the providers and
 * locationFix simulates a fix. The order of those calls against the button press decides whether
 * the first search finds clinics or comes back empty. Map results are read through the markers and
 * camera of the map the fragment returns.
 */
package com.jaltano.EHS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.IAddress;
import Model.IClinic;
import Model.IConsumerOffSiteAppointment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The off-site start, address, clinics and the off-site confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class OffSiteBookingTest extends StandInTest {

    /**
     * Option 1 opens the screen class named OnSiteScreeningStepOneActivity, which here is the
     * off-site start.
     */
    private OnSiteScreeningStepOneActivity stepOne(String key) {
        return next(tapScheduleOption(key, 1), OnSiteScreeningStepOneActivity.class);
    }

    private static void locationServices(Context context, boolean enabled) {
        // GPS and network are set together, so the screen sees location as on or off whichever
        // provider it checks.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
    }

    private static void locationFix(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The same Springfield point that bookOffSite gives the consumer.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.8017);
        fix.setLongitude(-89.6436);
        shadowOf(locationManager).simulateLocation(fix);
    }

    /** The clinics around the device's location fix. */
    private OffSiteScreeningClinicsActivity clinics(String key) {
        // Services are switched on and a fix is present before the button is pressed, so the
        // clinics screen searches around the fix at once; the wait lets that search finish.
        OnSiteScreeningStepOneActivity stepOne = stepOne(key);
        locationServices(stepOne, true);
        locationFix(stepOne);
        stepOne.findViewById(R.id.uxpCurrentLocationBtn).performClick();
        OffSiteScreeningClinicsActivity activity = next(stepOne, OffSiteScreeningClinicsActivity.class);
        waitForTask(activity);
        return activity;
    }

    private static GoogleMap map(OffSiteScreeningClinicsActivity activity) {
        // The map fragment in the clinics layout; tests read its markers and camera.
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.uxpMapView)).getMap();
    }

    @Test
    public void offSiteStartShowsInstructionsAndBothWaysOn() {
        OnSiteScreeningStepOneActivity activity = stepOne("ALLKINDS1");
        assertEquals("Find the labs near where you are now.", text(activity, R.id.uxpInstructionsOne));
        assertEquals("Or find the labs near an address.", text(activity, R.id.uxpInstructionsTwo));

        // With location off, the button shows the Location Services dialog instead of moving on.
        locationServices(activity, false);
        activity.findViewById(R.id.uxpCurrentLocationBtn).performClick();
        assertEquals("Location Services", title(dialog()));

        locationServices(activity, true);
        activity.findViewById(R.id.uxpCurrentLocationBtn).performClick();
        next(activity, OffSiteScreeningClinicsActivity.class);

        activity.findViewById(R.id.uxpEnterAddressBtn).performClick();
        next(activity, AddressActivity.class);
    }

    @Test
    public void addressRefusesEmptyFieldsThenOpensTheClinics() {
        OnSiteScreeningStepOneActivity stepOne = stepOne("ALLKINDS1");
        stepOne.findViewById(R.id.uxpEnterAddressBtn).performClick();
        AddressActivity activity = next(stepOne, AddressActivity.class);

        activity.findViewById(R.id.uxp2ndBottomBtn).performClick();
        // The rules are listed in the order the form checks them: zip code, address, city.
        assertEquals("- Zip Code must be provided.\n- Address must be provided.\n- City must be provided.", message(dialog()));

        type(activity, R.id.uxpAddress, "100 Example St");
        type(activity, R.id.uxpCity, "Springfield");
        type(activity, R.id.uxpZipCode, "62701");
        ((Spinner) activity.findViewById(R.id.uxpState)).setSelection(12);
        activity.findViewById(R.id.uxp2ndBottomBtn).performClick();

        OffSiteScreeningClinicsActivity clinics = next(activity, OffSiteScreeningClinicsActivity.class);
        // The typed address travels to the clinics screen as the session's transfer object.
        assertEquals("IL", ((IAddress) session().getActivityTransferObject()).getState());
        waitForTask(clinics);
        assertEquals(3, ((ListView) clinics.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void clinicsNearestFirstWithMarkersPagingAndActions() {
        OffSiteScreeningClinicsActivity activity = clinics("ALLKINDS1");
        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Example Lab 1", text(list.getChildAt(0), R.id.uxpClinicName));
        assertEquals("Springfield, IL 62701", text(list.getChildAt(0), R.id.uxpCsz));
        // Four markers: Current Location first, then one for each of the 3 listed clinics.
        assertEquals(4, map(activity).markers.size());
        assertEquals("Current Location", map(activity).markers.get(0).getTitle());

        // The two-argument form: Robolectric's one-argument setSelection tells the listener at once
        // and the spinner tells it again on layout, which a user's pick does not.
        ((Spinner) activity.findViewById(R.id.uxpDistance)).setSelection(3, false);
        // idle runs the posted spinner callback; the wait lets the new search finish.
        idle();
        waitForTask(activity);
        // The wider distance finds 18 clinics, but the first page shows only 15; getPackageResult
        // holds the total.
        assertEquals(15, list.getAdapter().getCount());
        assertEquals(18, activity.getPackageResult().getCount());
        // Scrolling to the last shown row pages in the rest, 15 + 3 = 18. The markers grow to 18
        // clinics plus Current Location, which makes 19.
        list.setSelection(14);
        idle();
        waitForTask(activity);
        assertEquals(18, list.getAdapter().getCount());
        assertEquals(18, list.getCount());
        // Nearest first across both pages: no clinic is farther than the one after it.
        for (int i = 1; i < 18; i++) {
            assertTrue(((IClinic) list.getItemAtPosition(i - 1)).getDistance() <= ((IClinic) list.getItemAtPosition(i)).getDistance());
        }
        assertEquals(19, map(activity).markers.size());

        IClinic shown = (IClinic) list.getItemAtPosition(list.getFirstVisiblePosition());
        // The pin moves the camera to the row's clinic. The directions button then starts a geo:
        // intent with the clinic's lat,lng and its site name as the label.
        list.getChildAt(0).findViewById(R.id.uxpMapInfoPin).performClick();
        assertEquals(shown.getCoordinate().getLatitude(), map(activity).camera.position.target.latitude, 0.0001);
        list.getChildAt(0).findViewById(R.id.uxpDirectionsBtn).performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(String.format("geo:0,0?q=%s,%s (%s)", shown.getCoordinate().getLatitude(), shown.getCoordinate().getLongitude(),
                shown.getSiteName()), directions.getData().toString());

        // Tapping a row sets an off-site appointment for that clinic and opens consent.
        shadowOf(list).performItemClick(1);
        next(activity, ConsentActivity.class);
        assertEquals(list.getItemAtPosition(1), ((IConsumerOffSiteAppointment) session().getAppointment()).getClinic());
    }

    @Test
    public void clinicsWithoutALocationFixYetSearchAgainOnceItArrives() {
        OnSiteScreeningStepOneActivity stepOne = stepOne("ALLKINDS1");
        locationServices(stepOne, true);
        stepOne.findViewById(R.id.uxpCurrentLocationBtn).performClick();
        OffSiteScreeningClinicsActivity activity = next(stepOne, OffSiteScreeningClinicsActivity.class);
        waitForTask(activity);
        // Without a fix the search yields no rows and no markers, not even Current Location.
        assertEquals(0, ((ListView) activity.findViewById(R.id.listView)).getCount());
        assertTrue(map(activity).markers.isEmpty());

        // A fix that arrives later, followed by a new distance pick, runs the search again, this
        // time with results.
        locationFix(activity);
        ((Spinner) activity.findViewById(R.id.uxpDistance)).setSelection(3, false);
        idle();
        waitForTask(activity);
        assertEquals(15, ((ListView) activity.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void offSiteConfirmationSavesTheClinic() throws Exception {
        OffSiteScreeningClinicsActivity clinics = clinics("ONEREGION");
        shadowOf((ListView) clinics.findViewById(R.id.listView)).performItemClick(0);
        ConfirmationActivity activity = next(clinics, ConfirmationActivity.class);
        waitForTask(activity);

        // For ONEREGION, tapping a clinic goes straight to confirmation. That saves an OFFSITE
        // booking with the clinic name as Location and the consumer's address.
        JSONObject booked = service.appointments.get(0);
        assertEquals("OFFSITE", booked.getString("Type"));
        assertEquals("Example Lab 1", booked.getString("Location"));
        assertEquals("100 Example St", booked.getJSONObject("ConsumerAddress").getString("Address1"));
        assertEquals("Offsite Lab", text(activity, R.id.uxpScreeningType));
        assertEquals("Results are posted to Health Records within two weeks.", text(activity, R.id.uxpConfirmationTwo));
    }
}
