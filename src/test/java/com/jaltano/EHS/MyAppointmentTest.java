/*
 * Tests the My Appointment screen for a manual and an off-site booking, and the requisition screen
 * an off-site booking leads to. On the requisition screen it covers downloading the short and full
 * PDFs, faxing, and the error when the booking is gone. Bookings are saved straight through the
 * appointment service before the screen starts, so each test begins with a known appointment
 * without walking the booking screens. Downloaded PDFs are read back with the com.lowagie
 * PdfReader from the file the view intent points at.
 */
package com.jaltano.EHS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Common.Coordinate;
import Model.ConsumerManualSubmissionAppointment;
import Model.ConsumerOffSiteAppointment;
import Model.IClinic;
import Model.IConsumer;
import Services.IAppointmentService;
import Services.ServiceCollection;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * My appointment, and the requisition of an off-site one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentTest extends StandInTest {

    private static IAppointmentService appointments() {
        return new ServiceCollection().appointmentService();
    }

    /** Books the nearest lab around Springfield, the way the clinics screen and confirmation do. */
    private static void bookOffSite() {
        // The signed-in consumer's coordinate is set to Springfield, so the clinic search below
        // runs around that point.
        IConsumer consumer = signInWithKey("ALLKINDS1");
        Coordinate springfield = new Coordinate();
        springfield.setLatitude(39.8017);
        springfield.setLongitude(-89.6436);
        consumer.setCoordinate(springfield);
        // get(0) takes the first clinic the search returns. The download test below expects that
        // clinic to be Example Lab 1.
        IClinic clinic = appointments().getOffSiteClinics(consumer, 10, false, null).getList().get(0);
        ConsumerOffSiteAppointment appointment = new ConsumerOffSiteAppointment();
        appointment.setClinic(clinic);
        appointments().save(consumer, appointment);
    }

    private RequisitionActivity requisition() {
        bookOffSite();
        MyAppointmentActivity appointment = start(MyAppointmentActivity.class);
        appointment.findViewById(R.id.uxpUploadReqBtn).performClick();
        return next(appointment, RequisitionActivity.class);
    }

    /**
     * Takes the view intent the download started, checks it is a PDF, and treats its data uri as a
     * file path. Only page 1 is extracted, which holds the lines the tests check.
     */
    private static String pdfText(RequisitionActivity activity) throws Exception {
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        PdfReader reader = new PdfReader(new File(view.getData().getPath()).getAbsolutePath());
        return new PdfTextExtractor(reader).getTextFromPage(1);
    }

    @Test
    public void myAppointmentShowsTheBookingAndCancelsIt() throws Exception {
        signInWithKey("ALLKINDS1");
        appointments().save(session().getConsumer(), new ConsumerManualSubmissionAppointment());
        MyAppointmentActivity activity = start(MyAppointmentActivity.class);

        assertEquals("ALLKINDS1", text(activity, R.id.uxpScreeningKey));
        assertEquals("Manual Submission", text(activity, R.id.uxpAppointmentHeader));
        View upload = activity.findViewById(R.id.uxpUploadReqBtn);
        // The upload button's background tells the booking kind apart: uploadbtn for a manual
        // booking, viewreqbtn for an off-site one.
        assertEquals(R.drawable.uploadbtn, shadowOf(upload.getBackground()).getCreatedFromResId());
        upload.performClick();
        next(activity, ManualSubmissionActivity.class);

        // Cancel asks first. After OK, the delete runs as a task, so the test waits before
        // checking the header, the hidden cancel button and the empty service.
        activity.findViewById(R.id.uxpCancelBtn).performClick();
        AlertDialog confirm = dialog();
        assertEquals("Are you sure you want to cancel appointment?", message(confirm));
        click(confirm, AlertDialog.BUTTON_POSITIVE);
        waitForTask(activity);
        assertEquals("No appointments found.", text(activity, R.id.uxpAppointmentHeader));
        assertFalse(activity.findViewById(R.id.uxpCancelBtn).isShown());
        assertTrue(service.appointments.isEmpty());
    }

    @Test
    public void offSiteAppointmentOpensItsRequisition() {
        bookOffSite();
        MyAppointmentActivity activity = start(MyAppointmentActivity.class);

        assertEquals("Offsite Lab", text(activity, R.id.uxpAppointmentHeader));
        View viewReq = activity.findViewById(R.id.uxpUploadReqBtn);
        assertEquals(R.drawable.viewreqbtn, shadowOf(viewReq.getBackground()).getCreatedFromResId());
        viewReq.performClick();
        next(activity, RequisitionActivity.class);
    }

    @Test
    public void requisitionDownloadsOpenThePdf() throws Exception {
        RequisitionActivity activity = requisition();

        activity.findViewById(R.id.uxpDownloadReqBtn).performClick();
        waitForTask(activity);
        String plain = pdfText(activity);
        // The short requisition names the lab but leaves out its hours; the full one adds them.
        assertTrue(plain.contains("Lab: Example Lab 1"));
        assertFalse(plain.contains("Lab Hours"));

        activity.findViewById(R.id.uxpDownloadFullReqBtn).performClick();
        waitForTask(activity);
        assertTrue(pdfText(activity).contains("Lab Hours: Mon-Fri 7:00 AM - 4:00 PM"));
    }

    @Test
    public void requisitionFaxAsksForANumberAndReportsItSent() throws Exception {
        RequisitionActivity activity = requisition();

        activity.findViewById(R.id.uxpFaxReqBtn).performClick();
        AlertDialog fax = dialog();
        EditText number = (EditText) fax.findViewById(R.id.uxpFaxNumber);
        number.setText("5550102000");
        click(fax, AlertDialog.BUTTON_POSITIVE);
        waitForTask(activity);

        // Read back from the field rather than the typed literal, so the toast and the recorded
        // fax are compared with what the dialog held.
        String sent = number.getText().toString();
        assertEquals("Requisition sent to " + sent + ".", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, service.faxes.get(0).getString("FaxNumber"));
        assertEquals("ALLKINDS1", service.faxes.get(0).getString("ScreeningKey"));
    }

    @Test
    public void requisitionThatCannotBeHadIsReported() {
        RequisitionActivity activity = requisition();
        // Removing the booking from the service after the screen has opened makes the download
        // fail.
        service.appointments.clear();

        activity.findViewById(R.id.uxpDownloadReqBtn).performClick();
        waitForTask(activity);
        assertEquals("Unable to download requisition please try again.", message(dialog()));
    }
}
