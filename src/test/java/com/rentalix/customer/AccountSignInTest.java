/*
 * Exercises each way of signing in under Robolectric, all starting from the sign-in tabs that
 * AccountSteps.signInScreen reaches after the splash screen: email and password, mobile and
 * password, a code sent by SMS, an account whose code was never verified, and Facebook. Success is
 * judged by the MenuActivity the sign-in screen starts and by the user data saved in
 * LoginPrefManager. Failures are judged by the error text on the matching input layout. The
 * remember-me tests rebuild LoginTabActivity to check that the email or mobile is filled in again,
 * and savedValues lets a test check that the password was not stored.
 */
package com.rentalix.customer;

import static com.rentalix.customer.AccountSteps.awaitDialog;
import static com.rentalix.customer.AccountSteps.awaitNext;
import static com.rentalix.customer.AccountSteps.click;
import static com.rentalix.customer.AccountSteps.error;
import static com.rentalix.customer.AccountSteps.lastCode;
import static com.rentalix.customer.AccountSteps.phone;
import static com.rentalix.customer.AccountSteps.signInByEmail;
import static com.rentalix.customer.AccountSteps.signInScreen;
import static com.rentalix.customer.AccountSteps.smsArrives;
import static com.rentalix.customer.AccountSteps.stub;
import static com.rentalix.customer.AccountSteps.tab;
import static com.rentalix.customer.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalix.customer.Activities.LoginTabActivity;
import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.CustomDialogView.FbLoginDialogView;
import com.rentalix.customer.CustomDialogView.OneTimePassWordDialogView;
import com.rentalix.customer.Fragments.SignInEmailFragment;
import com.rentalix.customer.Fragments.SignInMobileFragment;
import com.rentalix.customer.Utils.LoginPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ways of signing in, from the sign-in screen the start opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {

    /** Everything the app keeps in its preferences (a password must not be among it). */
    private static String savedValues() {
        // Reads every entry of the app's private rentalix_customer preferences and turns the map
        // into one string, so a single contains check covers keys and values alike.
        return String.valueOf(RuntimeEnvironment.getApplication().getSharedPreferences("rentalix_customer", Context.MODE_PRIVATE).getAll());
    }

    @Test
    public void signInWithEmailRemembersItAndGoesHome() {
        LoginTabActivity login = signInScreen();
        View tab = tab(login, SignInEmailFragment.class);
        ((CheckBox) tab.findViewById(R.id.cb_remember_me)).setChecked(true);
        signInByEmail(login, "ada@example.com", "secret123");
        awaitNext(login, MenuActivity.class);
        LoginPrefManager prefs = TestSupport.prefs();
        assertEquals("Ada Okafor", prefs.getStringValue("user_name"));
        assertEquals("8031234567", prefs.getStringValue("user_mobile"));
        assertEquals("₦", prefs.getCurrencySymbole());
        assertFalse(savedValues().contains("secret123"));

        // A new sign-in screen built after the first sign-in must show the remembered email in its
        // field.
        LoginTabActivity again = Robolectric.buildActivity(LoginTabActivity.class).setup().get();
        assertEquals("ada@example.com", ((EditText) tab(again, SignInEmailFragment.class).findViewById(R.id.input_email)).getText().toString());
    }

    @Test
    public void wrongPasswordUnknownUserAndBlockedAccountShowTheirErrors() {
        LoginTabActivity login = signInScreen();
        // The same email-tab view is reused for all three attempts, so each wait below watches its
        // error fields change.
        View tab = signInByEmail(login, "ada@example.com", "wrong-one");
        // The error appears only after the server answers, hence the wait; a wrong password is
        // reported on the password field and an unknown user on the email field.
        TestSupport.idleUntil(() -> error(tab, R.id.input_layout_password) != null);
        assertEquals(login.getString(R.string.password_wrong), error(tab, R.id.input_layout_password).toString());

        signInByEmail(login, "nobody@example.com", "secret123");
        TestSupport.idleUntil(() -> error(tab, R.id.input_layout_email) != null);
        assertEquals(login.getString(R.string.user_not_found), error(tab, R.id.input_layout_email).toString());

        // Marks this customer as blocked through the server's driver side before the attempt.
        stub("driver/block_customer?customer=bola@example.com&blocked=true");
        signInByEmail(login, "bola@example.com", "secret123");
        // Waits for the exact blocked message, because the email field still shows the
        // unknown-user error from the previous attempt.
        TestSupport.idleUntil(() -> login.getString(R.string.user_blocked).equals(String.valueOf(error(tab, R.id.input_layout_email))));
        // A blocked account must not leave the sign-in screen.
        assertEquals(null, TestSupport.nextIntent(login));
    }

    @Test
    public void signInWithMobileGoesHome() {
        LoginTabActivity login = signInScreen();
        View tab = tab(login, SignInMobileFragment.class);
        ((CheckBox) tab.findViewById(R.id.cb_remember_me)).setChecked(true);
        phone(tab, R.id.input_mobile, "8057654321");
        type(tab, R.id.input_password, "secret123");
        click(tab, R.id.login_btn);
        awaitNext(login, MenuActivity.class);
        assertEquals("bola@example.com", TestSupport.prefs().getStringValue("user_email"));
        assertFalse(savedValues().contains("secret123"));
        LoginTabActivity again = Robolectric.buildActivity(LoginTabActivity.class).setup().get();
        // Spaces are stripped before comparing, so the check holds whether or not the field groups
        // the digits.
        assertEquals("8057654321", ((EditText) tab(again, SignInMobileFragment.class).findViewById(R.id.input_mobile)).getText().toString().replace(" ", ""));
    }

    @Test
    public void signInWithCodeFromTheSmsGoesHome() {
        LoginTabActivity login = signInScreen();
        // Sign-in by code opens from the mobile tab in a OneTimePassWordDialogView.
        click(tab(login, SignInMobileFragment.class), R.id.btn_login_via_otp);
        View root = awaitDialog(OneTimePassWordDialogView.class);
        // The dialog's window is kept now, before a later dialog could change what getLatestDialog
        // returns, for the keyboard check below.
        Window window = AccountSteps.dialog().getWindow();
        phone(root, R.id.login_via_otp_phone, "8099990000");
        click(root, R.id.btn_request_otp);
        // The verify button becomes visible once the server has accepted the code request.
        TestSupport.idleUntil(() -> root.findViewById(R.id.btn_verify).getVisibility() == View.VISIBLE);

        // A three-digit code is refused locally with the minimum-length error, and the dialog
        // keeps asking for the keyboard to stay visible.
        type(root, R.id.input_otp_verify, "123");
        click(root, R.id.btn_verify);
        assertEquals(login.getString(R.string.error_min_otp), error(root, R.id.input_layout_otp_verification).toString());
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE, window.getAttributes().softInputMode);

        // The server's last SMS for that number is broadcast to the phone; the app must copy the
        // code into the field by itself, with no typing.
        smsArrives("mobile=2348099990000");
        assertEquals(lastCode("mobile=2348099990000"), ((TextView) root.findViewById(R.id.input_otp_verify)).getText().toString());
        click(root, R.id.btn_verify);
        awaitNext(login, MenuActivity.class);
        assertEquals("Chidi Eze", TestSupport.prefs().getStringValue("user_name"));
    }

    @Test
    public void notYetVerifiedAccountVerifiesItsCodeAndGoesHome() {
        LoginTabActivity login = signInScreen();
        // Creates the account directly through the app's API, as another device would, so it
        // exists but its code has never been verified.
        stub("api/signup?firstname=Dayo&lastname=Ola&email_id=dayo@example.com&password=secret123&country_code=%2B234&mobile_number=8021112222");
        signInByEmail(login, "dayo@example.com", "secret123");
        // Signing in with that unverified account opens the code dialog instead of going home, and
        // the code was sent to the email address.
        View root = awaitDialog(OneTimePassWordDialogView.class);
        type(root, R.id.input_otp_verify, lastCode("email=dayo@example.com"));
        click(root, R.id.btn_verify);
        awaitNext(login, MenuActivity.class);
        assertEquals("dayo@example.com", TestSupport.prefs().getStringValue("user_id"));
    }

    @Test
    public void facebookNewUserGivesMobileAndEmailThenIsKnown() {
        LoginTabActivity login = signInScreen();
        click(tab(login, SignInMobileFragment.class), R.id.btn_sign_in_with_facebook);
        View root = awaitDialog(FbLoginDialogView.class);
        phone(root, R.id.fb_login_phone, "8064445555");
        // An address that ends at the @ sign is not a valid email, so pressing update must leave
        // the Facebook dialog as the latest dialog.
        type(root, R.id.fb_email_text, "tunde@");
        click(root, R.id.update_btn);
        assertEquals(FbLoginDialogView.class, AccountSteps.dialog().getClass());
        // An email that already belongs to another account is refused, with the already-exists
        // message shown in the dialog's error text.
        type(root, R.id.fb_email_text, "ada@example.com");
        click(root, R.id.update_btn);
        TextView error = root.findViewById(R.id.error_txt);
        TestSupport.idleUntil(() -> error.getText().toString().equals(login.getString(R.string.already_exist_email)));

        // A new email completes the profile and signs the user in.
        type(root, R.id.fb_email_text, "tunde@example.com");
        click(root, R.id.update_btn);
        awaitNext(login, MenuActivity.class);
        assertEquals("Tunde Bakare", TestSupport.prefs().getStringValue("user_name"));

        // On a fresh sign-in screen the same Facebook account is now known, so the tap goes
        // straight to the home screen without the dialog.
        LoginTabActivity again = Robolectric.buildActivity(LoginTabActivity.class).setup().get();
        click(tab(again, SignInMobileFragment.class), R.id.btn_sign_in_with_facebook);
        awaitNext(again, MenuActivity.class);
    }
}
