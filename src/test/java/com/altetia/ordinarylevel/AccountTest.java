/*
 * Robolectric tests of sign-up, log-in and the account screens, run against the server field
 * inherited from ServerCase. They drive the real activities by typing into fields and clicking,
 * wait for replies with waitFor, and read outcomes from the latest toast, the latest dialog, the
 * queue of started activities, the credentials preferences and the feedbacks the server recorded.
 * The last test follows one user from the start screen through registration, a failed and a good
 * log-in, My Account, two popups and two messages.
 */
package com.altetia.ordinarylevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ServerCase {

    /**
     * Fills a field found by id in the activity's own layout, as if the user had typed it.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Name, school and phone are fixed; the caller picks email, both passwords and the class
     * position, and position 0 is the one the form refuses.
     */
    private static void fillSignUp(UserRegistration form, String email, String password, String confirm, int classPosition) {
        type(form, R.id.edtUName, "Nimal Perera");
        type(form, R.id.edtUEmail, email);
        type(form, R.id.edtSchool, "Royal College");
        type(form, R.id.edtUPhone, "0771234567");
        type(form, R.id.edtUPass, password);
        type(form, R.id.edtConPassword, confirm);
        ((Spinner) form.findViewById(R.id.spnClass)).setSelection(classPosition);
    }

    /**
     * Polls until the newest toast matches; an earlier matching toast is missed if another one
     * follows it.
     */
    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens a dialog with one button, checks that it shows, fills its text field and presses its
     * send button; the dialog is returned so the caller can wait for it to close.
     */
    private static Dialog send(int openId, Activity activity, int textId, String text, int sendId) {
        activity.findViewById(openId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(textId)).setText(text);
        dialog.findViewById(sendId).performClick();
        return dialog;
    }

    @Test
    public void formsRefuseMissingFieldsWithoutARequest() {
        UserRegistration form = Robolectric.buildActivity(UserRegistration.class).setup().get();
        form.findViewById(R.id.btnUserSignUp).performClick();
        assertEquals("Please fill all failed", ShadowToast.getTextOfLatestToast());
        // Every field is filled but the class is position 0, so the class check is what refuses.
        fillSignUp(form, "x@y.lk", "secret", "secret", 0);
        form.findViewById(R.id.btnUserSignUp).performClick();
        assertEquals("Please Select Your Class", ShadowToast.getTextOfLatestToast());
        // The passwords differ only in case, so a case-sensitive comparison must refuse them.
        fillSignUp(form, "x@y.lk", "secret", "Secret", 1);
        form.findViewById(R.id.btnUserSignUp).performClick();
        assertEquals("Password and Confirm password not matched !!", ShadowToast.getTextOfLatestToast());

        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // Only the email is typed; the empty password alone causes the refusal.
        type(login, R.id.edtLoginEmail, "x@y.lk");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());

        MainActivity main = start();
        // No email is stored, so contact is refused at the click.
        main.findViewById(R.id.btnContactUs).performClick();
        assertEquals("Please Login first to contact us...", ShadowToast.getTextOfLatestToast());
        // Confirms that the refused contact started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void signUpOfflineOffersOnlyARetry() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the form shows its offline dialog during setup.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(UserRegistration.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Checking for a listener proves the retry button is wired without pressing it, so no
        // request is made.
        assertTrue(dialog.findViewById(R.id.imgBtnRetry).hasOnClickListeners());
    }

    @Test
    public void signUpRefusesATakenEmail() throws InterruptedException {
        // The same sign-up runs twice: the first registers the email and moves on, and the second
        // finds it already taken.
        for (int attempt = 0; attempt < 2; attempt++) {
            UserRegistration form = Robolectric.buildActivity(UserRegistration.class).setup().get();
            fillSignUp(form, "taken@school.lk", "secret", "secret", 2);
            form.findViewById(R.id.btnUserSignUp).performClick();
            if (attempt == 0) {
                // peek leaves the started intent in place; the test only needs to know that
                // navigation happened.
                waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
            } else {
                waitForToast("This email is already registered");
                // After the refusal, the button must read Sign Up again.
                assertEquals("Sign Up", ((Button) form.findViewById(R.id.btnUserSignUp)).getText().toString());
            }
        }
    }

    @Test
    public void signUpLogInThenMyAccountFeedbackAndContactFromTheStart() throws InterruptedException {
        MainActivity main = start();
        main.findViewById(R.id.btnAccount).performClick();
        // No email is stored yet, so Account shows the not-logged-in fragment, whose button leads
        // to log-in.
        shown(main).getView().findViewById(R.id.btnNonLoged).performClick();
        UserLoginActivity login = next(main, UserLoginActivity.class);
        login.findViewById(R.id.txtSignUp).performClick();
        UserRegistration form = next(login, UserRegistration.class);
        fillSignUp(form, "nimal@school.lk", "secret", "secret", 1);
        form.findViewById(R.id.btnUserSignUp).performClick();
        // Sign-up success shows as a started activity; the log-in screen it opened is then taken
        // up.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        login = next(form, UserLoginActivity.class);

        type(login, R.id.edtLoginEmail, "nimal@school.lk");
        type(login, R.id.edtLoginPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // The wrong password must end in the server's refusal toast, with no log-in.
        waitForToast("Wrong email or password");
        type(login, R.id.edtLoginPassword, "secret");
        login.findViewById(R.id.btnLogin).performClick();
        // Copied into an effectively final local so the lambda can use it, since login itself is
        // reassigned.
        UserLoginActivity loggedIn = login;
        waitFor(() -> shadowOf(loggedIn).peekNextStartedActivity() != null);
        SharedPreferences credentials = login.getSharedPreferences("credentials", Context.MODE_PRIVATE);
        // The stored email is the one typed, which is the value MainActivity checks when choosing
        // MyAccountFragment.
        assertEquals("nimal@school.lk", credentials.getString("email", null));

        main = next(login, MainActivity.class);
        main.findViewById(R.id.btnAccount).performClick();
        TextView name = shown(main).getView().findViewById(R.id.txtAuserName);
        // The name arrives by a later request, so the test waits on the text view instead of
        // reading it at once.
        waitFor(() -> "Nimal Perera".equals(name.getText().toString()));
        // The same reply is also stored in credentials under username and userschool.
        assertEquals("Nimal Perera", credentials.getString("username", null));
        assertEquals("Royal College", credentials.getString("userschool", null));

        // Each pair is a button that opens a popup and the control that closes it; pressing the
        // control must dismiss the popup.
        for (int[] popup : new int[][]{{R.id.btnImgPrivacy, R.id.txtPrivacyClose}, {R.id.btnImgDev, R.id.txtDevClose}}) {
            shown(main).getView().findViewById(popup[0]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(popup[1]).performClick();
            assertFalse(dialog.isShowing());
        }

        // Feedback is sent from My Account and contact from Home; each dialog must close once its
        // send finishes.
        Dialog feedback = send(R.id.btnpenFeedbackForm, main, R.id.edtFeedback, "More papers please", R.id.btnSendFeedback);
        waitFor(() -> !feedback.isShowing());
        main.findViewById(R.id.btnHome).performClick();
        shown(main);
        Dialog contact = send(R.id.btnContactUs, main, R.id.edtMessage, "Hello", R.id.btnSendMessage);
        waitFor(() -> !contact.isShowing());

        // Both messages land in one list on the server, told apart by f_type and carrying the
        // stored name and email.
        assertEquals(2, server.feedbacks.size());
        assertEquals(Map.of("f_username", "Nimal Perera", "f_useremail", "nimal@school.lk", "f_type", "feedbacks", "f_message", "More papers please"), server.feedbacks.get(0));
        assertEquals(Map.of("f_username", "Nimal Perera", "f_useremail", "nimal@school.lk", "f_type", "message", "f_message", "Hello"), server.feedbacks.get(1));
    }
}
