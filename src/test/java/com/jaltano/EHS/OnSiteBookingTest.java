/*
 * Tests the on-site booking chain: schedule option 0, then the regions screen or, for ONEREGION,
 * straight to locations, then the appointment screen with time slots, the consent screen and the
 * confirmation that saves. The helpers build on each other (locations, then appointment, then
 * consent), and each waits for the screen's task so that lists and spinners are filled before the
 * test taps them. ALLKINDS1 goes through regions and consents while ONEREGION skips both, which is
 * why the tests for skipping consent use it.
 */
package com.jaltano.EHS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.IConsumerOnSiteAppointment;
import Model.IOnSiteScreeningLocation;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An on-site booking: locations, appointment, consent, confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class OnSiteBookingTest extends StandInTest {

    /** Schedule, on-site option, first region (Illinois), Continue. */
    private ScreeningLocationsActivity locations(String key) {
        // Waiting on the schedule screen first lets its task finish before the test takes the next
        // screen, which is regions or locations depending on the key.
        ScheduleActivity schedule = tapScheduleOption(key, 0);
        waitForTask(schedule);
        ScreeningLocationsActivity locations;
        // ONEREGION skips the regions screen and opens locations directly.
        if (key.equals("ONEREGION")) {
            locations = next(schedule, ScreeningLocationsActivity.class);
        } else {
            RegionsActivity regions = next(schedule, RegionsActivity.class);
            regions.findViewById(R.id.uxp2ndBottomBtn).performClick();
            locations = next(regions, ScreeningLocationsActivity.class);
        }
        waitForTask(locations);
        return locations;
    }

    private OnSiteAppointmentActivity appointment(String key) {
        ScreeningLocationsActivity locations = locations(key);
        // Row 0 is the earliest location, Capitol Building Room 1 at 1:00 PM.
        shadowOf((ListView) locations.findViewById(R.id.listView)).performItemClick(0);
        return next(locations, OnSiteAppointmentActivity.class);
    }

    private ConsentActivity consent() {
        OnSiteAppointmentActivity appointment = appointment("ALLKINDS1");
        ((Spinner) appointment.findViewById(R.id.uxpAvailableTimeSlots)).setSelection(1);
        appointment.findViewById(R.id.uxp2ndBottomBtn).performClick();
        return next(appointment, ConsentActivity.class);
    }

    @Test
    public void locationsComeInDateOrderWithOneHeaderADateAndPageOnScrolling() {
        ScreeningLocationsActivity activity = locations("ALLKINDS1");
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // 15 rows are shown of 16 found; getPackageResult holds the total.
        assertEquals(15, list.getAdapter().getCount());
        assertEquals(16, activity.getPackageResult().getCount());

        // Only laid-out rows can be checked. A row shows its header only when its date differs
        // from the previous item's date, and then the header holds that date.
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            String date = Common.StringHelper.getFormattedDateString(((IOnSiteScreeningLocation) list.getItemAtPosition(position)).getBeginDateTime());
            boolean firstOfDate = position == 0 || !date.equals(Common.StringHelper.getFormattedDateString(
                    ((IOnSiteScreeningLocation) list.getItemAtPosition(position - 1)).getBeginDateTime()));
            View header = list.getChildAt(i).findViewById(R.id.uxpListItemHeaderContainer);
            assertEquals("row " + position, firstOfDate, header.getVisibility() == View.VISIBLE);
            if (firstOfDate) assertEquals(date, text(header, R.id.uxpListItemHeader));
        }
        assertEquals("01/12/2027", text(list.getChildAt(0), R.id.uxpListItemHeader));
        assertEquals("Capitol Building Room 1", text(list.getChildAt(0), R.id.uxpLocationName));
        assertEquals("1:00 PM", text(list.getChildAt(0), R.id.uxpStartTime));

        // The info button opens a dialog titled with the location name, with its notes as HTML.
        list.getChildAt(0).findViewById(R.id.uxpInfoBtn).performClick();
        AlertDialog info = dialog();
        assertEquals("Capitol Building Room 1", title(info));
        assertTrue(html(info).contains("Park in the east lot."));

        // Scrolling to the last row loads the 16th item. The order stays by begin time, and equal
        // times are allowed.
        list.setSelection(14);
        idle();
        waitForTask(activity);
        assertEquals(16, list.getAdapter().getCount());
        for (int i = 1; i < 16; i++) {
            IOnSiteScreeningLocation earlier = (IOnSiteScreeningLocation) list.getItemAtPosition(i - 1);
            IOnSiteScreeningLocation later = (IOnSiteScreeningLocation) list.getItemAtPosition(i);
            assertTrue(!later.getBeginDateTime().before(earlier.getBeginDateTime()));
        }

        // Tapping a row stores that location in the session's on-site appointment and opens the
        // appointment screen.
        shadowOf(list).performItemClick(2);
        next(activity, OnSiteAppointmentActivity.class);
        assertEquals(list.getItemAtPosition(2), ((IConsumerOnSiteAppointment) session().getAppointment()).getScreeningLocation());
    }

    @Test
    public void appointmentShowsDateHoursAndFreeSlots() {
        OnSiteAppointmentActivity activity = appointment("ALLKINDS1");

        assertEquals("Capitol Building Room 1", text(activity, R.id.uxpLocationName));
        assertEquals("01/12/2027", text(activity, R.id.uxpAppointmentDate));
        assertEquals("1:00 PM", text(activity, R.id.uxpStartTime));
        assertEquals("2:00 PM", text(activity, R.id.uxpEndTime));
        // The 1:00 to 2:00 PM window offers three free slots.
        assertEquals(3, ((Spinner) activity.findViewById(R.id.uxpAvailableTimeSlots)).getAdapter().getCount());

        activity.findViewById(R.id.uxpInfoBtn).performClick();
        assertTrue(html(dialog()).contains("Capitol Building"));

        activity.findViewById(R.id.uxp2ndBottomBtn).performClick();
        next(activity, ConsentActivity.class);

        // Cancel, once OK is pressed, clears the session appointment and returns to the tab host.
        activity.findViewById(R.id.uxpCancelBtn).performClick();
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertNull(session().getAppointment());
        next(activity, TabHostActivity.class);
    }

    @Test
    public void appointmentWithoutConsentsGoesToConfirmation() {
        OnSiteAppointmentActivity activity = appointment("ONEREGION");
        activity.findViewById(R.id.uxp2ndBottomBtn).performClick();
        next(activity, ConfirmationActivity.class);
    }

    @Test
    public void consentListsWhatIsMissingThenGoesOn() {
        ConsentActivity activity = consent();
        assertEquals("Screening Consent", text(activity, R.id.uxpConsentOneHeader));
        assertEquals("Privacy Consent", text(activity, R.id.uxpConsentTwoHeader));

        activity.findViewById(R.id.uxpReadConsentTwoBtn).performClick();
        assertEquals("Privacy Consent", title(dialog()));
        assertTrue(html(dialog()).contains("<p>I agree to share my results with my plan.</p>"));

        // With nothing checked or signed, the dialog names every missing item and no screen opens.
        activity.findViewById(R.id.uxp2ndBottomBtn).performClick();
        assertEquals("Required Fields", title(dialog()));
        assertEquals("- Screening Consent Agreement\n- Privacy Consent Agreement\n- Signature", message(dialog()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) activity.findViewById(R.id.uxpConsentOneAgreement)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.uxpConsentTwoAgreement)).setChecked(true);
        type(activity, R.id.uxpSignature, "Jane Doe");
        activity.findViewById(R.id.uxp2ndBottomBtn).performClick();
        next(activity, ConfirmationActivity.class);

        activity.findViewById(R.id.uxpCancelBtn).performClick();
        assertEquals("Confirm Cancellation", title(dialog()));
    }

    @Test
    public void confirmationSavesTheSlotAndSumsUp() throws Exception {
        ConsentActivity consent = consent();
        ((CheckBox) consent.findViewById(R.id.uxpConsentOneAgreement)).setChecked(true);
        ((CheckBox) consent.findViewById(R.id.uxpConsentTwoAgreement)).setChecked(true);
        type(consent, R.id.uxpSignature, "Jane Doe");
        consent.findViewById(R.id.uxp2ndBottomBtn).performClick();
        ConfirmationActivity activity = next(consent, ConfirmationActivity.class);
        waitForTask(activity);

        // The saved booking holds location 101 and the slot picked in consent(), 1:20 PM on
        // 01/12/2027, written as 2027-01-12T13:20:00Z.
        JSONObject booked = service.appointments.get(0);
        assertEquals(101, booked.getInt("LocationId"));
        assertEquals("2027-01-12T13:20:00Z", booked.getString("DateTime"));
        assertEquals("Onsite Screening", text(activity, R.id.uxpScreeningType));
        assertEquals("01/12/2027 at 1:20 PM", text(activity, R.id.uxpAppointmentDateTime));
        assertEquals("Capitol Building Room 1", text(activity, R.id.uxpLocationName));
        assertEquals("Do not eat for 8 hours before the screening.", text(activity, R.id.uxpScreeningReminders));

        // The nav bar's right button clears the session appointment and returns to the tab host.
        activity.getNavBarRightButton().performClick();
        assertNull(session().getAppointment());
        next(activity, TabHostActivity.class);
    }

    @Test
    public void confirmationReportsAServiceThatDoesNotAnswer() {
        OnSiteAppointmentActivity appointment = appointment("ONEREGION");
        appointment.findViewById(R.id.uxp2ndBottomBtn).performClick();
        // The service is stopped after Continue and before the confirmation's save finishes, so
        // the save fails with the connection error.
        service.stop();
        ConfirmationActivity activity = next(appointment, ConfirmationActivity.class);
        waitForTask(activity);

        assertEquals("Connection error while trying to save appointment please try again.", message(dialog()));
    }
}
