/*
 * Base for the screen tests: each test gets a fresh service started before it and stopped after
 * it, and a set of helpers that act as a user would. Background work is awaited by idling the main
 * looper in short steps until AsyncTask's thread pool is empty and the screen's progress dialog is
 * gone. Sign-in goes straight through the consumer service into the app's session, so tests can
 * start any screen without passing through login. Dialogs, texts and started intents are read
 * through Robolectric shadows.
 */
package com.jaltano.EHS;

import static org.robolectric.Shadows.shadowOf;

import Common.ActivityBase;
import Common.Session;
import Model.IConsumer;
import Services.ServiceCollection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import webservice.ServiceStandIn;

/**
 * Starts the service stand-in for each test and points the app at it; helpers to run screens the
 * way a user does.
 */
public abstract class StandInTest {

    /**
     * The service for the running test; subclasses set fields on it, such as the current version,
     * before launching a screen.
     */
    protected ServiceStandIn service;

    @Before
    public void startService() throws Exception {
        // A fixed UTC zone makes the report time stamps the tests compare format the same on every
        // machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        service = ServiceStandIn.start().pointApp();
    }

    @After
    public void stopService() {
        service.stop();
    }

    protected static Session session() {
        // The session lives on the App instance, so it is shared by every screen and helper in one
        // test.
        return ((App) RuntimeEnvironment.getApplication()).getSession();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Idles before each check, so a condition that holds after one looper pass returns without
        // sleeping; a timeout fails the test instead of hanging it.
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper, a frame ahead, so that layout passes and posted clicks run too. */
    protected static void idle() {
        // Advances the looper clock by 20 ms, which runs everything posted up to then, delayed
        // runnables included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Clicks a dialog's button; the dialog handles it on the main looper. */
    protected static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** Waits until no background task is left and the screen has stopped its progress dialog. */
    protected static void waitForTask(ActivityBase activity) {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Both the active count and the queue must be empty, and the progress dialog closed: the
        // pool can be idle while onPostExecute is still posted to the looper, which idling then
        // runs.
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                && (activity.progressDialog == null || !activity.progressDialog.isShowing()));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the activity that the given screen asked for, from the intent it sent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Each call takes one intent off the shadow's queue, so consecutive calls see the screen's
        // starts in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        // Building with the sent intent passes its extras to the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Signs the seeded account in through the consumer service, as LoginPresenter does. */
    protected static IConsumer signIn() {
        IConsumer consumer = new ServiceCollection().consumerService().login("jane@example.com", "Passw0rd!");
        // Only the session is set; no login screen runs.
        session().setConsumer(consumer);
        return consumer;
    }

    /** Signs in and validates the key, as the key bar does. */
    protected static IConsumer signInWithKey(String key) {
        IConsumer consumer = signIn();
        // The screening key is checked with the signed-in consumer, the same way the key bar
        // checks it.
        new ServiceCollection().consumerService().validateScreeningKey(key, consumer);
        return consumer;
    }

    /** Signs in with the key and taps the schedule's option in that row. */
    protected static ScheduleActivity tapScheduleOption(String key, int row) {
        signInWithKey(key);
        ScheduleActivity schedule = start(ScheduleActivity.class);
        // Row is the option's index in the schedule list, 0 for Onsite Screening.
        shadowOf((ListView) schedule.findViewById(R.id.listView)).performItemClick(row);
        return schedule;
    }

    protected static AlertDialog dialog() {
        // The most recent dialog shown, whether or not it is still showing; it is null if none was
        // shown.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    protected static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** The HTML a web view dialog shows. */
    protected static String html(AlertDialog dialog) {
        // Reads the data from the last loadDataWithBaseURL call on the dialog's web view.
        return shadowOf((WebView) dialog.findViewById(R.id.uxpWebView)).getLastLoadDataWithBaseURL().data;
    }

    protected static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events, as if the user had typed it.
     */
    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
