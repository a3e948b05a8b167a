/*
 * Tests the manual-submission flow: the instructions screen reached from a schedule option, the
 * confirmation saved without consents, and the upload screen that collects photos from camera and
 * gallery and sends them as one PDF. Gallery is a content provider registered under the authority
 * "gallery", which the upload screen queries for a picked image. Its static fields are set by the
 * test before each pick, so their order matters. The add helper walks the pick dialog, checks the
 * intent the screen launched, and feeds a result back as if the picker had returned it.
 */
package com.jaltano.EHS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.ConsumerManualSubmissionAppointment;
import Services.ServiceCollection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Manual submission instructions, the manual confirmation, then photos sent as one PDF.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManualSubmissionTest extends StandInTest {

    /** The gallery's answer: the file path of the one picture it holds, or, as a document picker, only its name. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is registered. query and openFile both dereference
         * it, so it must be non-null by then.
         */
        static File picture;
        /**
         * When true, query answers with the absolute path under the requested column. When false,
         * it answers with only a _display_name column holding the file name, as a document picker
         * does.
         */
        static boolean givesPath = true;

        @Override
        public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Always exactly one row with a single value: either the path under the column the
            // caller asked for, or the name under _display_name.
            MatrixCursor cursor = new MatrixCursor(givesPath ? columns : new String[] { "_display_name" });
            cursor.addRow(new Object[] { givesPath ? picture.getAbsolutePath() : picture.getName() });
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Serves the same file whatever the uri, so both the path answer and the name-only
            // answer read the one picture.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) { return "image/jpeg"; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * The schedule option at index 2 leads to the manual instructions screen.
     */
    private ManualSubmissionInstructionsActivity instructions(String key) {
        return next(tapScheduleOption(key, 2), ManualSubmissionInstructionsActivity.class);
    }

    /**
     * A 40x30 bitmap of one solid colour, so each added photo is a separate, plain image.
     */
    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Opens the add-image list and taps the item at option; below, 0 gives a camera capture and 1
     * a chooser. It then checks the launched intent's action and hands result back with RESULT_OK
     * against that same request.
     */
    private static void add(ManualSubmissionActivity activity, int option, String action, Intent result) {
        activity.getNavBarRightButton().performClick();
        shadowOf(dialog()).clickOnItem(option);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    @Test
    public void instructionsShowTheHtmlAndGoOnOrCancel() {
        ManualSubmissionInstructionsActivity activity = instructions("ALLKINDS1");
        // trim drops the surrounding whitespace that rendering the HTML instructions leaves.
        assertEquals("Have your doctor fill in the form, then upload a photo of each page.", text(activity, R.id.uxpInstructions).trim());

        activity.findViewById(R.id.uxp2ndBottomBtn).performClick();
        // Continuing puts a manual appointment on the session before the consent screen opens.
        assertTrue(session().getAppointment() instanceof ConsumerManualSubmissionAppointment);
        next(activity, ConsentActivity.class);

        // Cancel asks for confirmation first; OK then finishes the screen.
        activity.findViewById(R.id.uxpCancelBtn).performClick();
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void manualConfirmationWithoutConsentsSavesTheSubmission() throws Exception {
        ManualSubmissionInstructionsActivity instructions = instructions("ONEREGION");
        instructions.findViewById(R.id.uxp2ndBottomBtn).performClick();
        ConfirmationActivity activity = next(instructions, ConfirmationActivity.class);
        waitForTask(activity);

        // For ONEREGION, continuing goes straight to confirmation, which saves the booking; the
        // first recorded appointment has Type MANUAL.
        assertEquals("MANUAL", service.appointments.get(0).getString("Type"));
        assertEquals("Manual Submission", text(activity, R.id.uxpScreeningType));
    }

    @Test
    public void photosFromCameraAndGalleryAreSentAsOnePdf() throws Exception {
        signInWithKey("ALLKINDS1");
        // The booking is saved straight through the service, so My Appointment opens on a manual
        // booking and its upload button leads here.
        new ServiceCollection().appointmentService().save(session().getConsumer(), new ConsumerManualSubmissionAppointment());
        MyAppointmentActivity appointment = start(MyAppointmentActivity.class);
        appointment.findViewById(R.id.uxpUploadReqBtn).performClick();
        ManualSubmissionActivity activity = next(appointment, ManualSubmissionActivity.class);

        activity.findViewById(R.id.uxp2ndBottomBtn).performClick();
        // An empty image list is refused before any PDF is built.
        assertEquals("Please add at least one image.", message(dialog()));

        // A camera result carries its bitmap in the "data" extra.
        add(activity, 0, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", photo(Color.RED)));
        // The gallery picture is written as a JPEG into the cache dir before the provider is set
        // up, since the provider's query and openFile read this file.
        Gallery.picture = new File(activity.getCacheDir(), "page2.jpg");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            photo(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // The first gallery pick answers with a path. The second, after givesPath is set to false,
        // answers with only a display name. The two picks plus the camera photo give three rows.
        add(activity, 1, Intent.ACTION_CHOOSER, new Intent().setData(Uri.parse("content://gallery/images/2")));
        Gallery.givesPath = false;
        add(activity, 1, Intent.ACTION_CHOOSER, new Intent().setData(Uri.parse("content://gallery/document/3")));
        assertEquals(3, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());

        // A PDF that cannot be written is not sent.
        File pdfFile = new File(activity.getFilesDir(), "ManualSubmission/ALLKINDS1.pdf");
        // A directory sitting at the PDF's path makes writing the file fail, so the send reports
        // an error and nothing reaches the service.
        assertTrue(pdfFile.mkdirs());
        activity.findViewById(R.id.uxp2ndBottomBtn).performClick();
        waitForTask(activity);
        assertEquals("Error while creating the manual submission please try again.", message(dialog()));
        assertTrue(service.manualSubmissions.isEmpty());

        // Deleting that directory lets the retry write the PDF and send it.
        assertTrue(pdfFile.delete());
        activity.findViewById(R.id.uxp2ndBottomBtn).performClick();
        waitForTask(activity);
        assertEquals("Manual submission submitted.", message(dialog()));
        // The PDF is stored under the key "1001/ALLKINDS1". ISO-8859-1 maps each byte to one char,
        // so the binary PDF can be searched as text.
        String pdf = new String(service.manualSubmissions.get("1001/ALLKINDS1"), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF-"));
        // Counts image objects by splitting on "/Subtype/Image": the count is pieces minus one, so
        // 4 pieces mean 3 images, one per photo added.
        assertEquals(3, pdf.split("/Subtype/Image").length - 1);
    }
}
