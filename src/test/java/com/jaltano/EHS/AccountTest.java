/*
 * Drives the account screens through Robolectric: each test opens the log-in screen, moves by a
 * button to the register or forgot screens, fills fields, submits, and then checks the dialog
 * message, the session's consumer or the stored accounts. The helpers chain together. loginScreen
 * starts the activity and waits, fromLogin clicks a button there and takes the next screen, and
 * send presses the nav bar's right button and then waits. Because each wait comes before the
 * assertions, every check sees the finished background call and its dialog rather than the state
 * before it.
 */
package com.jaltano.EHS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Services.IConsumerService;
import Services.ServiceCollection;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Log in, register, forgot user name, forgot password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StandInTest {

    /**
     * Waits after start so that any background task the screen begins at launch has finished
     * before a test types into it or clicks.
     */
    private LoginActivity loginScreen() {
        LoginActivity activity = start(LoginActivity.class);
        waitForTask(activity);
        return activity;
    }

    /**
     * Generic over the target screen so each test gets back the typed activity; next is given the
     * log-in screen that launched it and the class expected to open.
     */
    private <T extends Activity> T fromLogin(int buttonId, Class<T> screen) {
        LoginActivity login = loginScreen();
        login.findViewById(buttonId).performClick();
        return next(login, screen);
    }

    /**
     * The month is zero-based, as DatePicker takes it: updateDate(1990, 5, 15) shows on the button
     * as 06-15-1990. The date is confirmed with the dialog's positive button.
     */
    private static void pickDateOfBirth(Activity activity, int year, int month, int day) {
        activity.findViewById(R.id.uxpDobBtn).performClick();
        AlertDialog dialog = dialog();
        ((DatePicker) dialog.findViewById(R.id.uxpDatePicker)).updateDate(year, month, day);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Every form here submits through the nav bar's right button. The wait lets the call finish
     * and its dialog appear before the caller reads dialog().
     */
    private static void send(Common.ActivityBase activity) {
        activity.getNavBarRightButton().performClick();
        waitForTask(activity);
    }

    /**
     * A fresh ServiceCollection on each call. Tests use it to check directly whether an account
     * can log in, without going through the screens.
     */
    private static IConsumerService consumerService() {
        return new ServiceCollection().consumerService();
    }

    @Test
    public void loginWithGoodCredentialsOpensTabsWithTheConsumer() {
        LoginActivity activity = loginScreen();
        type(activity, R.id.uxpUserName, "jane@example.com");
        type(activity, R.id.uxpPassword, "Passw0rd!");
        activity.findViewById(R.id.uxpLoginBtn).performClick();
        waitForTask(activity);

        // A good login puts the consumer, with an auth token, in the session and clears the
        // password field before the tab host opens.
        assertEquals("Jane", session().getConsumer().name().getFirst());
        assertNotNull(session().getConsumer().getAuthToken());
        assertEquals("", text(activity, R.id.uxpPassword));
        next(activity, TabHostActivity.class);
    }

    @Test
    public void loginWithBadPasswordNamesTheUser() {
        LoginActivity activity = loginScreen();
        type(activity, R.id.uxpUserName, "jane@example.com");
        type(activity, R.id.uxpPassword, "wrong");
        activity.findViewById(R.id.uxpLoginBtn).performClick();
        waitForTask(activity);

        // A failed login names the user name that was typed, not the password, and leaves no
        // consumer in the session.
        assertEquals("Unable to find user by: jane@example.com", message(dialog()));
        assertNull(session().getConsumer());
    }

    /**
     * Fills every register field except the date of birth, so each test decides whether to pick
     * one. The two password arguments let one test make them differ.
     */
    private RegisterActivity registerForm(String password, String confirmPassword) {
        RegisterActivity activity = fromLogin(R.id.uxpRegisterBtn, RegisterActivity.class);
        type(activity, R.id.uxpFirstName, "Sam");
        type(activity, R.id.uxpLastName, "Lee");
        type(activity, R.id.uxpEmail, "sam@example.com");
        type(activity, R.id.uxpPhone, "5550109999");
        type(activity, R.id.uxpPassword, password);
        type(activity, R.id.uxpConfirmPassword, confirmPassword);
        return activity;
    }

    @Test
    public void registerAddsTheAccountAndOkGoesBack() {
        RegisterActivity activity = registerForm("secret1", "secret1");
        pickDateOfBirth(activity, 1990, 5, 15);
        assertEquals("Date of Birth: 06-15-1990", text(activity, R.id.uxpDobBtn));
        send(activity);

        AlertDialog dialog = dialog();
        assertEquals("Thank you for registering. You may now log in.", message(dialog));
        // Proof the account was stored: logging in with the new credentials returns non-null.
        assertNotNull(consumerService().login("sam@example.com", "secret1"));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // OK on the thank-you dialog finishes the register screen, which returns to log-in.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerListsBrokenRules() {
        // Only the passwords are filled, so every other required field is listed. Each appears as
        // one "- " line, in form order, joined by newlines.
        RegisterActivity activity = fromLogin(R.id.uxpRegisterBtn, RegisterActivity.class);
        type(activity, R.id.uxpPassword, "secret1");
        type(activity, R.id.uxpConfirmPassword, "secret1");
        send(activity);

        assertEquals("- First Name must be provided.\n- Last Name must be provided.\n- Email must be provided.\n"
                + "- Phone must be provided.\n- Date of Birth must be provided.", message(dialog()));
    }

    @Test
    public void registerRefusesPasswordsThatDifferAndSendsNothing() {
        // The mismatch is caught before anything is sent, so neither password works for a login
        // afterwards.
        RegisterActivity activity = registerForm("secret1", "secret2");
        pickDateOfBirth(activity, 1990, 5, 15);
        send(activity);

        assertEquals("Password and confirm password should match. Please try again.", message(dialog()));
        assertNull(consumerService().login("sam@example.com", "secret1"));
        assertNull(consumerService().login("sam@example.com", "secret2"));
    }

    @Test
    public void forgotUserNameListsBrokenRulesThenShowsTheAnswer() {
        ForgotUserNameActivity activity = fromLogin(R.id.uxpForgotUserNameBtn, ForgotUserNameActivity.class);
        // The first send runs with every field empty. The same screen stays open, so the second
        // send runs on the now-filled form.
        send(activity);
        assertEquals("- First Name must be provided.\n- Last Name must be provided.\n- SSN must be provided.\n"
                + "- Date of Birth must be provided.", message(dialog()));

        type(activity, R.id.uxpFirstName, "Jane");
        type(activity, R.id.uxpLastName, "Doe");
        type(activity, R.id.uxpSsn, "123456789");
        pickDateOfBirth(activity, 1980, 3, 12);
        send(activity);
        assertEquals("Your user name is jane@example.com.", message(dialog()));
    }

    @Test
    public void forgotPasswordRefusesAnEmptyFieldThenShowsTheAnswers() {
        ForgotPasswordActivity activity = fromLogin(R.id.uxpForgotPassworBtn, ForgotPasswordActivity.class);
        // An empty field gets a single sentence here, not the bulleted rule list the other forms
        // show.
        send(activity);
        assertEquals("Please enter your username or email address.", message(dialog()));

        type(activity, R.id.uxpEmail, "nobody@example.com");
        send(activity);
        AlertDialog refused = dialog();
        // An unknown address is refused with a titled error dialog that names the address; the
        // field is then retyped on the same screen.
        assertEquals("One Or More Errors Occurred.", shadowOf(refused).getTitle().toString());
        assertEquals("No account was found for nobody@example.com.", message(refused));

        type(activity, R.id.uxpEmail, "jane@example.com");
        send(activity);
        // A known address gets the sent-instructions message, naming the address.
        assertEquals("Instructions to reset your password were sent to jane@example.com.", message(dialog()));
    }
}
