/*
 * Checks the main tab host and the two screens behind its last tabs, each test signing in first
 * and driving the real activities under Robolectric. The tab test reads the tab specs through
 * their shadows. The health records test waits for the report list to load, checks its rows, then
 * taps one and reads the PDF it opens. The management tests cover the support dialog's copy, call
 * and mail actions, and logging out while an earlier screen sits stopped.
 */
package com.jaltano.EHS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/**
 * The tabs, health records and management.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsAndManagementTest extends StandInTest {

    @Test
    public void tabsHoldTheFourScreensWithTheirIcons() {
        signIn();
        // setup() runs the activity through create, start and resume, so the tab host is already
        // filled when it is looked up.
        TabHost tabHost = (TabHost) start(TabHostActivity.class).findViewById(android.R.id.tabhost);
        ShadowTabHost tabs = shadowOf(tabHost);

        String[] labels = { "Schedule", "Appointments", "Health Records", "Manage" };
        int[] icons = { R.drawable.calendaricon, R.drawable.clockicon, R.drawable.healthrecordsicon, R.drawable.wrenchicon };
        Class<?>[] screens = { ScheduleActivity.class, MyAppointmentActivity.class, MyHealthRecordsActivity.class, ManagementActivity.class };
        for (int i = 0; i < 4; i++) {
            // Tags run tab_id_1 to tab_id_4 in tab order, so index i matches the i-th label, icon
            // and screen in the arrays above.
            TabHost.TabSpec spec = tabs.getSpecByTag("tab_id_" + (i + 1));
            assertEquals(labels[i], shadowOf(spec).getIndicatorLabel());
            // The indicator icon's shadow reports the drawable resource it was inflated from,
            // which is how an icon is compared without pixels.
            assertEquals(icons[i], shadowOf(shadowOf(spec).getIndicatorIcon()).getCreatedFromResId());
            assertEquals(screens[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
        }
        // No fifth tag proves there are exactly four tabs.
        assertNull(tabs.getSpecByTag("tab_id_5"));
    }

    @Test
    public void healthRecordsListTheReportsAndOpenOne() throws Exception {
        signIn();
        MyHealthRecordsActivity activity = start(MyHealthRecordsActivity.class);
        // The reports load on a background task; reading the list before it ends would find no
        // adapter or an empty one.
        waitForTask(activity);
        ListView list = (ListView) activity.findViewById(R.id.listView);

        assertEquals(2, list.getAdapter().getCount());
        // Child views exist only after a layout pass, which the looper idling inside waitForTask
        // runs.
        View first = list.getChildAt(0);
        assertEquals("Health Report", text(first, R.id.uxpReportType));
        assertEquals("ALLKINDS1", text(first, R.id.uxpScreeningKey));
        assertEquals("10/02/2026 3:30 PM", text(first, R.id.uxpReportTimeStamp));
        assertEquals(R.drawable.healthreporticon, shadowOf(first.findViewById(R.id.uxpReportImage).getBackground()).getCreatedFromResId());
        assertEquals("Lab Results", text(list.getChildAt(1), R.id.uxpReportType));
        assertEquals(R.drawable.labresultsicon, shadowOf(list.getChildAt(1).findViewById(R.id.uxpReportImage).getBackground()).getCreatedFromResId());

        // Index 1 is the Lab Results row; the tap fetches that report in the background, so the
        // second wait must finish before the view intent is read.
        shadowOf(list).performItemClick(1);
        waitForTask(activity);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        // The intent's data URI path is opened as a local file and page 1's text is extracted,
        // proving the file is a real PDF of the tapped report.
        String report = new PdfTextExtractor(new PdfReader(view.getData().getPath())).getTextFromPage(1);
        assertTrue(report.contains("Lab Results"));
    }

    @Test
    public void customerSupportCopiesCallsAndMails() {
        signIn();
        ManagementActivity activity = start(ManagementActivity.class);
        activity.findViewById(R.id.uxpCustomerSupport).performClick();
        AlertDialog support = dialog();
        assertEquals("Contact", title(support));

        // A long click copies the mail text; both the clipboard content and the toast confirm it.
        support.findViewById(R.id.uxpMail).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("EHS Support"));
        assertEquals("Copied to clipboard.", ShadowToast.getTextOfLatestToast());

        // Each container tap starts one activity, and getNextStartedActivity takes them off the
        // queue in order: first the call, then the chooser.
        support.findViewById(R.id.uxpPhoneNumberContainer).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:(555) 010-0100", call.getData().toString());

        support.findViewById(R.id.uxpEmailContainer).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser's EXTRA_INTENT; its first recipient must be
        // the address the dialog shows.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text(support.findViewById(R.id.uxpEmailContainer), R.id.uxpEmail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void logoutAfterAScreenHasStoppedShowsTheLoginForm() {
        signInWithKey("ALLKINDS1");
        // Leaves a stopped step-one screen behind, so logout runs while another activity is still
        // alive.
        Robolectric.buildActivity(OnSiteScreeningStepOneActivity.class).setup().pause().stop();
        ManagementActivity activity = start(ManagementActivity.class);

        activity.findViewById(R.id.uxpLogout).performClick();
        // The consumer is cleared at once by the click, and checked again after the login screen
        // starts, so starting login must not restore it.
        assertNull(session().getConsumer());
        LoginActivity login = next(activity, LoginActivity.class);
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.uxpLoginBtn).isShown());
        assertNull(session().getConsumer());
    }
}
