/*
 * Starts the app the way the launcher does and checks the first screen. launch() asks the package
 * manager for the package's launch intent, requires its activity to be a LoginActivity, builds it
 * with that intent and waits for the start-up task, the version check included. One test renders
 * the login screen to a PNG under target, the other makes the service report a newer version and
 * checks the update dialog.
 */
package com.jaltano.EHS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start and the README's start command: the launcher entry under App, with the version check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends StandInTest {

    private LoginActivity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jaltano.EHS");
        // asSubclass below throws ClassCastException if the launcher activity is not a
        // LoginActivity, failing the test.
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        LoginActivity activity = (LoginActivity) Robolectric.buildActivity(launcher.asSubclass(LoginActivity.class), intent).setup().get();
        // Waits for the start-up task, so the version check's dialog, if any, exists before the
        // test reads it.
        waitForTask(activity);
        return activity;
    }

    @Test
    public void startShowsLoginFormAndSavesScreen() throws Exception {
        LoginActivity activity = launch();

        assertTrue(activity.getApplication() instanceof App);
        // A dialog shown during start must be closed by now; with no dialog at all, dialog() gives
        // null and the test fails.
        assertFalse(dialog().isShowing());
        View screen = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Login screen saved to " + png.getAbsolutePath());
        assertTrue(activity.findViewById(R.id.uxpLoginBtn).isShown());
    }

    @Test
    public void outdatedVersionAsksForUpdate() throws Exception {
        // A current version that differs from the app's own makes the start-up check show the
        // update dialog.
        service.currentVersion = "1.1";
        launch();

        AlertDialog dialog = dialog();
        assertEquals("A new version is available", shadowOf(dialog).getTitle().toString());
        // The positive button postpones the update; the negative one leads to the store.
        assertEquals("Update Later", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Go to Play Store", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }
}
