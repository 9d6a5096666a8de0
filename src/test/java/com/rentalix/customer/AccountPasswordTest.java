/*
 * Robolectric tests that drive the forgot-password and change-password screens against the app's
 * server. The AccountSteps helpers do the typing, clicking and waiting for dialogs and next
 * screens. Each forgot flow starts from the e-mail tab's forgot link, sends a code, verifies it,
 * saves a new password and lands back on sign-in, where the new password is then tried. Failures
 * are forced with TestSupport.failNext before the click they should hit.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rentalix.customer.Activities.ChangePassword;
import com.rentalix.customer.Activities.ForgotPasswordActivity;
import com.rentalix.customer.Activities.LoginTabActivity;
import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.CustomDialogView.ForgotPasswordDialog;
import com.rentalix.customer.CustomDialogView.LoginAleartDialogView;
import com.rentalix.customer.CustomDialogView.ResetPasswordDialogView;
import com.rentalix.customer.Fragments.ForgotMobileFragment;
import com.rentalix.customer.Fragments.SignInEmailFragment;
import com.rentalix.customer.Fragments.SignInMobileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password by e-mail or mobile, from the sign-in screen; change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {

    /**
     * Opens sign-in and follows the forgot link on the e-mail tab. openNext returns the activity
     * that this click started.
     */
    private static ForgotPasswordActivity forgotPassword() {
        LoginTabActivity login = signInScreen();
        click(tab(login, SignInEmailFragment.class), R.id.login_forgot_password_txt);
        return TestSupport.openNext(login);
    }

    /** The code is accepted, a new password saved; OK on the alert goes back to sign-in. */
    private static LoginTabActivity resetTo(ForgotPasswordActivity forgot, View otp, String password) {
        click(otp, R.id.btn_verify);
        // A correct code opens the reset dialog. Both fields get the same password, so the match
        // check passes before the save.
        View reset = awaitDialog(ResetPasswordDialogView.class);
        type(reset, R.id.input_reset_new_password, password);
        type(reset, R.id.input_reset_confirm_password, password);
        click(reset, R.id.reset_button_save);
        click(awaitDialog(LoginAleartDialogView.class), R.id.aleart_dialog_ok_btn_);
        // The start of sign-in must carry FLAG_ACTIVITY_NEW_TASK. peekNextStartedActivity leaves
        // the intent queued for openNext.
        assertTrue((shadowOf(forgot).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return TestSupport.openNext(forgot);
    }

    @Test
    public void forgotByEmailWithCodeFromSmsThenOnlyTheNewPasswordSignsIn() {
        ForgotPasswordActivity forgot = forgotPassword();
        View root = forgot.getWindow().getDecorView();
        type(root, R.id.input_email, "ada@example.com");
        click(root, R.id.login_btn);
        View otp = awaitDialog(ForgotPasswordDialog.class);
        // No code is typed here. The code sent for this address reaches the dialog through
        // smsArrives before verify is pressed.
        smsArrives("email=ada@example.com");
        LoginTabActivity login = resetTo(forgot, otp, "fresh123");

        // The old password must now fail with password_wrong on the password field. Only after
        // that is the new password tried.
        View tab = signInByEmail(login, "ada@example.com", "secret123");
        TestSupport.idleUntil(() -> error(tab, R.id.input_layout_password) != null);
        assertEquals(login.getString(R.string.password_wrong), error(tab, R.id.input_layout_password).toString());
        signInByEmail(login, "ada@example.com", "fresh123");
        // Reaching MenuActivity is the proof that the new password signed in.
        awaitNext(login, MenuActivity.class);
    }

    @Test
    public void forgotByMobileResendsAndResetsThenTheNewPasswordSignsIn() {
        ForgotPasswordActivity forgot = forgotPassword();
        click(forgot.getWindow().getDecorView(), R.id.forgot_by_mobile);
        View root = tab(forgot, ForgotMobileFragment.class);
        // The number is typed without a prefix, and its code is looked up under 2348057654321,
        // which is the typed number with 234 in front.
        phone(root, R.id.input_mobile, "8057654321");
        click(root, R.id.login_btn);
        View first = awaitDialog(ForgotPasswordDialog.class);
        // Resend replaces the code dialog, so the next awaitDialog must return a different view.
        // lastCode then gives the newest code for the number.
        click(first, R.id.tv_resendOtp);
        View otp = awaitDialog(ForgotPasswordDialog.class);
        assertTrue(otp != first);
        type(otp, R.id.input_otp_verify, lastCode("mobile=2348057654321"));
        LoginTabActivity login = resetTo(forgot, otp, "fresh123");

        View tab = tab(login, SignInMobileFragment.class);
        phone(tab, R.id.input_mobile, "8057654321");
        type(tab, R.id.input_password, "fresh123");
        click(tab, R.id.login_btn);
        awaitNext(login, MenuActivity.class);
    }

    @Test
    public void anEmailRequestFailingAfterThePhoneTurnedDoesNotCrash() {
        ForgotPasswordActivity forgot = forgotPassword();
        View root = forgot.getWindow().getDecorView();
        type(root, R.id.input_email, "ada@example.com");
        // The next forgot_password call is made to fail with status 0. Clicking directly lets
        // getLatestDialog capture the progress dialog while the request is pending, and then the
        // activity is recreated.
        TestSupport.failNext("api/forgot_password", 0);
        root.findViewById(R.id.login_btn).performClick();
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        forgot.recreate();
        // The test passes once the progress dialog closes after the late failure without an
        // exception.
        TestSupport.idleUntil(() -> !progress.isShowing());
    }

    @Test
    public void unknownEmailAndWrongCodeAreRefused() {
        ForgotPasswordActivity forgot = forgotPassword();
        View root = forgot.getWindow().getDecorView();
        type(root, R.id.input_email, "nobody@example.com");
        click(root, R.id.login_btn);
        // An unknown address sets email_not_found on the e-mail field instead of opening the code
        // dialog.
        TestSupport.idleUntil(() -> error(root, R.id.input_layout_email) != null);
        assertEquals(forgot.getString(R.string.email_not_found), error(root, R.id.input_layout_email).toString());

        type(root, R.id.input_email, "chidi@example.com");
        click(root, R.id.login_btn);
        View otp = awaitDialog(ForgotPasswordDialog.class);
        // The dialog's window is kept so that, after the refusal, the test can check that the
        // keyboard is still forced visible.
        Window window = AccountSteps.dialog().getWindow();
        String code = lastCode("email=chidi@example.com");
        // Picks a code sure to be wrong: 111111 if the real code is 000000, otherwise 000000.
        type(otp, R.id.input_otp_verify, code.equals("000000") ? "111111" : "000000");
        click(otp, R.id.btn_verify);
        TestSupport.idleUntil(() -> error(otp, R.id.input_layout_otp_verification) != null);
        assertEquals(forgot.getString(R.string.failure_otp), error(otp, R.id.input_layout_otp_verification).toString());
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE, window.getAttributes().softInputMode);
    }

    @Test
    public void changePasswordRefusesWrongOldAndMismatchThenChangesIt() {
        // The customer id comes from a direct signin request and is stored before the screen
        // opens, so ChangePassword acts for that customer.
        TestSupport.server();
        TestSupport.prefs().setStringValue("Lang", "en");
        TestSupport.prefs().setCustomerID(stub("api/signin?email_mobile=ada@example.com&password=secret123")
                .getAsJsonObject("res_data").get("customer_id").getAsString());
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        View root = screen.getWindow().getDecorView();
        type(root, R.id.change_old_password, "notmine1");
        type(root, R.id.change_new_password, "fresh123");
        type(root, R.id.change_password_confrim, "fresh123");
        click(root, R.id.update_btn);
        // The wrong old password comes back as the wrong_old_password toast, which is awaited
        // because the answer is asynchronous.
        TestSupport.idleUntil(() -> screen.getString(R.string.wrong_old_password).equals(ShadowToast.getTextOfLatestToast()));

        type(root, R.id.change_old_password, "secret123");
        // Only the confirmation changes, to fresh124, so the new fields differ and the error is
        // set at once without waiting.
        type(root, R.id.change_password_confrim, "fresh124");
        click(root, R.id.update_btn);
        assertEquals(screen.getString(R.string.incorrect_pswd), error(root, R.id.change_confirm_input).toString());

        type(root, R.id.change_password_confrim, "fresh123");
        // A forced 500 on change_password must show error_api and leave the screen open. The next
        // click then succeeds and finishes the screen.
        TestSupport.failNext("api/change_password", 500);
        click(root, R.id.update_btn);
        TestSupport.idleUntil(() -> screen.getString(R.string.error_api).equals(ShadowToast.getTextOfLatestToast()));
        click(root, R.id.update_btn);
        TestSupport.idleUntil(screen::isFinishing);
        // A signin request with fresh123 answering 200 confirms that the server now holds the new
        // password.
        assertEquals(200, stub("api/signin?email_mobile=ada@example.com&password=fresh123").get("http_code").getAsInt());
    }
}
