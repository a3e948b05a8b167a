/*
 * Covers the schedule screen: the screening key bar, the three schedule options, and where tapping
 * the on-site option leads for a key with several regions, one region or none. Helpers here type a
 * key and press the set/remove button, then wait for the background check. The on-site tests rely
 * on next() taking started intents in order, so each screen the app opens is consumed before the
 * following one is read.
 */
package com.jaltano.EHS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.IConsumerOnSiteAppointment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screening key bar, the schedule options and the on-site regions.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest extends StandInTest {

    /**
     * Types the key and presses the button, then waits for the check task, so any dialog or list
     * change is in place before the caller asserts.
     */
    private static void setKey(ScheduleActivity activity, String key) {
        type(activity, R.id.uxpScreeningKey, key);
        activity.findViewById(R.id.uxpSetRemoveScreeningKeyBtn).performClick();
        waitForTask(activity);
    }

    private static ListView list(ScheduleActivity activity) {
        return (ListView) activity.findViewById(R.id.listView);
    }

    /**
     * The resource ID the view's background drawable was created from, used to tell the set arrow
     * from the remove cross.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void screeningKeyIsCheckedLockedAndRemoved() {
        signIn();
        ScheduleActivity activity = start(ScheduleActivity.class);

        setKey(activity, "ABC");
        // Three characters fail the five-character minimum; NOSUCHKEY passes that length but is
        // unknown to the service, so it gets the not-found message instead.
        assertEquals("Screening key should be at least 5 characters.", message(dialog()));
        setKey(activity, "NOSUCHKEY");
        assertEquals("Screening cannot be found. Please enter a valid screening key.", message(dialog()));
        // A rejected key leaves the option list with no adapter at all.
        assertNull(list(activity).getAdapter());

        setKey(activity, "ALLKINDS1");
        View key = activity.findViewById(R.id.uxpScreeningKey);
        assertEquals("ALLKINDS1", text(activity, R.id.uxpScreeningKey));
        // An accepted key locks the field and turns the button into a remove button showing the
        // red cross.
        assertFalse(key.isEnabled());
        assertEquals(R.drawable.redx, background(activity.findViewById(R.id.uxpSetRemoveScreeningKeyBtn)));
        assertEquals(3, list(activity).getAdapter().getCount());

        // Removing needs no wait: the field, button, list and session screening all change before
        // the click returns.
        activity.findViewById(R.id.uxpSetRemoveScreeningKeyBtn).performClick();
        assertTrue(key.isEnabled());
        assertEquals("", text(activity, R.id.uxpScreeningKey));
        assertEquals(R.drawable.bluerightarrowbtn, background(activity.findViewById(R.id.uxpSetRemoveScreeningKeyBtn)));
        assertNull(list(activity).getAdapter());
        assertNull(session().getConsumer().getScreening());
    }

    @Test
    public void scheduleListsTheThreeOptionsAndRefusesWhenBooked() {
        signInWithKey("ALLKINDS1");
        ScheduleActivity activity = start(ScheduleActivity.class);
        ListView list = list(activity);
        // Creates the row views without a layout pass, so getChildAt below returns them.
        shadowOf(list).populateItems();

        String[][] rows = {
            { "Onsite Screening", "Get screened at a location near your work." },
            { "Offsite Lab", "Visit a lab near you." },
            { "Manual Submission", "Send us the results from your doctor." } };
        int[] icons = { R.drawable.nurseicon, R.drawable.testtubeicon, R.drawable.medialicon };
        // Rows come in the order Onsite Screening, Offsite Lab, Manual Submission, which is also
        // the row index tapScheduleOption and tapOnSite use.
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], text(row, R.id.uxpButtonText));
            assertEquals(rows[i][1], text(row, R.id.uxpButtonDescription));
            assertEquals(icons[i], background(row.findViewById(R.id.uxpButtonImage)));
        }

        // Any existing appointment makes a tap on an option refuse with a dialog; row 1 is Offsite
        // Lab, and no screen may start.
        session().getConsumer().setAppointment(new Model.Appointment());
        shadowOf(list).performItemClick(1);
        assertEquals("You are already scheduled for an appointment, click the My Appointments tab above to cancel.", message(dialog()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Row 0 is Onsite Screening; the wait covers the background load of the screening's regions,
     * which decides where the app goes next.
     */
    private ScheduleActivity tapOnSite(String key) {
        ScheduleActivity activity = tapScheduleOption(key, 0);
        waitForTask(activity);
        return activity;
    }

    @Test
    public void severalRegionsOpenTheRegionPicker() {
        RegionsActivity regions = next(tapOnSite("ALLKINDS1"), RegionsActivity.class);

        assertEquals("Select the state where you work.", text(regions, R.id.uxpInstructions));
        Spinner spinner = (Spinner) regions.findViewById(R.id.uxpRegion);
        // ALLKINDS1's screening has three regions, and the picker lists them all.
        assertEquals(3, spinner.getAdapter().getCount());
        // Index 1 is the region the next step stores on the session's appointment as Missouri.
        spinner.setSelection(1);
        regions.findViewById(R.id.uxp2ndBottomBtn).performClick();
        assertEquals("Missouri", ((IConsumerOnSiteAppointment) session().getAppointment()).getRegion().getName());
        // Consumes the locations intent, so the later next() reads the intent sent by the cancel
        // confirmation.
        next(regions, ScreeningLocationsActivity.class);

        regions.findViewById(R.id.uxpCancelBtn).performClick();
        AlertDialog confirm = dialog();
        // The message is matched character for character, so any change to the app's text must be
        // made here too.
        assertEquals("Are you sue you want to leave? You will lose any changes.", message(confirm));
        // Confirming clears the appointment and returns to the tab host.
        click(confirm, AlertDialog.BUTTON_POSITIVE);
        assertNull(session().getAppointment());
        next(regions, TabHostActivity.class);
    }

    @Test
    public void oneRegionGoesStraightToTheLocations() {
        ScheduleActivity activity = tapOnSite("ONEREGION");

        // With a single region the picker is skipped; that region, ID 4, is set on the appointment
        // directly.
        assertEquals(4, ((IConsumerOnSiteAppointment) session().getAppointment()).getRegion().getId());
        next(activity, ScreeningLocationsActivity.class);
    }

    @Test
    public void noRegionMeansTheScreeningIsClosed() {
        ScheduleActivity activity = tapOnSite("CLOSED01");

        AlertDialog dialog = dialog();
        assertEquals("Screening Closed", shadowOf(dialog).getTitle().toString());
        assertEquals("Sign up for this screening has closed.", message(dialog));
        // A closed screening shows only the dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
