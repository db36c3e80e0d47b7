/*
 * Drives the login and forgot-password screens reached from a real launch with nothing stored. It
 * checks sign-in, field validation, skip and the reset-mail flow, and calls
 * ForgetPassword_Activity.isEmail on its own. The helpers type into EditTexts and read back their
 * error text.
 */
package com.evvanix.imei.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evvanix.imei.deviceid.data.Device_SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Device_SharedPreference preferences = new Device_SharedPreference(RuntimeEnvironment.getApplication());

    /**
     * Sets the text directly; the screen's click handlers read it when a button is clicked.
     */
    static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * null means the field has no error, which is the state setError(null) leaves.
     */
    static String error(View screen, int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Signs in from the login screen that the launch opens, and starts the screen it asks for. */
    static MainActivity signIn(String email) throws Exception {
        // With nothing stored, the launch opens LoginActivity.
        LoginActivity login = AppRun.start(AppRun.launch());
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.edt_login_email, email);
        type(screen, R.id.edt_login_password, "secret");
        screen.findViewById(R.id.btn_login).performClick();
        // follow idles the main looper first, so the sign-in's completion listener has run and
        // asked for MainActivity.
        return AppRun.follow(login);
    }

    @Test
    public void signInStoresTheEncodedEmailAndOpensMainAsThatUser() throws Exception {
        // The dots in the email come back as commas, both in the stored emailId and in the userid
        // extra.
        MainActivity main = signIn("jo.doe@example.com");

        assertEquals("jo,doe@example,com", preferences.getString("emailId"));
        assertEquals("jo,doe@example,com", main.getIntent().getStringExtra("userid"));
    }

    @Test
    public void emptyFieldsAreFlaggedRequiredAndNothingIsSent() throws Exception {
        LoginActivity login = AppRun.start(AppRun.launch());
        View screen = login.getWindow().getDecorView();
        // Only the email is filled, so the password alone must be flagged.
        type(screen, R.id.edt_login_email, "jo@example.com");

        screen.findViewById(R.id.btn_login).performClick();
        // Lets any posted work run, so a sign-in request, had one been sent, would show up below.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(error(screen, R.id.edt_login_email));
        assertEquals("Required.", error(screen, R.id.edt_login_password));
        // Nothing is started and the screen stays open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void skipOpensMainWithNoUserAndTheNextLaunchSkipsLogin() throws Exception {
        LoginActivity login = AppRun.start(AppRun.launch());

        login.findViewById(R.id.btn_skip).performClick();

        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("", main.getStringExtra("userid"));
        assertTrue(login.isFinishing());
        // The stored skip flag makes a fresh launch go straight to MainActivity.
        assertEquals(MainActivity.class.getName(), AppRun.launch().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordChecksTheAddressAndAsksForAResetMail() throws Exception {
        LoginActivity login = AppRun.start(AppRun.launch());
        login.findViewById(R.id.txt_forgot_password).performClick();
        ForgetPassword_Activity forgot = AppRun.follow(login);
        View screen = forgot.getWindow().getDecorView();
        View send = screen.findViewById(R.id.btn_forget_password);

        // The ad view is visible on the forgot-password screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adView).getVisibility());

        send.performClick();
        // An empty address is flagged the same way as the login fields.
        assertEquals("Required.", error(screen, R.id.edt_forget_emailid));

        // "jo@example" lacks a letter ending of two or more after a dot, so it fails isEmail; a
        // toast asks for a valid address and the screen stays open.
        type(screen, R.id.edt_forget_emailid, "jo@example");
        send.performClick();
        assertEquals(forgot.getString(R.string.valid_email), ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());

        // Spaces around the address are accepted. Once the reset request completes, a toast
        // confirms it and the screen finishes.
        type(screen, R.id.edt_forget_emailid, " jo@example.com ");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(forgot.getString(R.string.sent_Email), ShadowToast.getTextOfLatestToast());
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void isEmailWantsALetterFirstAndALetterEndingOfTwoOrMore() throws Exception {
        // Constructed directly, outside the activity lifecycle, only to call isEmail.
        ForgetPassword_Activity forgot = new ForgetPassword_Activity();

        assertTrue(forgot.isEmail(" jo.doe@example.org "));
        assertTrue(forgot.isEmail("jo@mail.example.com"));
        assertTrue(forgot.isEmail("jo@my-mail.example"));
        // An empty address, one starting with a digit, and one with a single-letter ending are
        // each rejected.
        assertFalse(forgot.isEmail(""));
        assertFalse(forgot.isEmail("1jo@example.com"));
        assertFalse(forgot.isEmail("jo@example.c"));
    }
}
