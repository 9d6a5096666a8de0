/*
 * Drives account creation under Robolectric, from either sign-in tab to the registration screen,
 * and checks the outcome through the app's preferences and through requests to the local test
 * server. Each test builds its RegistrationActivity with signUp, fills the form with fill, and
 * waits on dialogs through AccountSteps. One test follows the success path through the terms page,
 * the phone code and the home screen. One checks that edit values left in preferences and a dotted
 * referrer code do not stop sign-up. One checks the refusals for an empty form and for an email or
 * mobile that is already registered.
 */
package com.rentalix.customer;

import static com.rentalix.customer.AccountSteps.awaitDialog;
import static com.rentalix.customer.AccountSteps.awaitNext;
import static com.rentalix.customer.AccountSteps.click;
import static com.rentalix.customer.AccountSteps.error;
import static com.rentalix.customer.AccountSteps.lastCode;
import static com.rentalix.customer.AccountSteps.phone;
import static com.rentalix.customer.AccountSteps.signInScreen;
import static com.rentalix.customer.AccountSteps.stub;
import static com.rentalix.customer.AccountSteps.tab;
import static com.rentalix.customer.AccountSteps.type;
import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rentalix.customer.Activities.LoginTabActivity;
import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.Activities.RegistrationActivity;
import com.rentalix.customer.Activities.TermsActivity;
import com.rentalix.customer.CustomDialogView.LoginAleartDialogView;
import com.rentalix.customer.CustomDialogView.OneTimePassWordDialogView;
import com.rentalix.customer.Fragments.SignInEmailFragment;
import com.rentalix.customer.Fragments.SignInMobileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sign up from the sign-in screen, read the terms, verify the phone by code, referral recorded. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegistrationTest {

    /**
     * Taps the create-account link on the given sign-in tab and returns the registration activity
     * that tap starts, so a test can enter registration from the email tab or the mobile tab.
     */
    private static RegistrationActivity signUp(Class<? extends androidx.fragment.app.Fragment> fromTab) {
        LoginTabActivity login = signInScreen();
        click(tab(login, fromTab), R.id.layout_create_one);
        return TestSupport.openNext(login);
    }

    /**
     * Counts every LoginAleartDialogView shown so far in the test, not only the visible one, so
     * comparing two counts shows how many alerts a single action raised.
     */
    private static long alerts() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoginAleartDialogView).count();
    }

    /**
     * Fills every field with valid data, gives the same password twice, ticks the terms box and
     * submits, so only the email and mobile passed in decide whether the server accepts the
     * sign-up.
     */
    private static void fill(View root, String email, String mobile) {
        type(root, R.id.reg_first_name, "Ngozi");
        type(root, R.id.reg_last_name, "Nwosu");
        phone(root, R.id.reg_phone, mobile);
        type(root, R.id.reg_email, email);
        type(root, R.id.reg_password, "secret123");
        type(root, R.id.reg_confirm_password, "secret123");
        ((CheckBox) root.findViewById(R.id.reg_terms)).setChecked(true);
        click(root, R.id.signup_btn);
    }

    @Test
    public void registerReadTermsVerifyPhoneAndGoHome() {
        RegistrationActivity registration = signUp(SignInEmailFragment.class);
        CheckBox terms = registration.findViewById(R.id.reg_terms);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        // The first clickable span in the terms checkbox label, not the checkbox itself, opened
        // this page; waiting until its text is filled shows the terms content loaded.
        TermsActivity page = TestSupport.openNext(registration);
        TextView content = page.findViewById(R.id.terms_content);
        TestSupport.idleUntil(() -> content.getText().length() > 0);

        View root = registration.getWindow().getDecorView();
        type(root, R.id.reg_referrer, "ADA 2024");
        fill(root, "ngozi@example.com", "8076543210");
        click(awaitDialog(LoginAleartDialogView.class), R.id.aleart_dialog_ok_btn_);
        View otp = awaitDialog(OneTimePassWordDialogView.class);
        // The code is read from the server's SMS record under the number in international form:
        // 234 from the country picker, followed by the typed national number.
        type(otp, R.id.input_otp_verify, lastCode("mobile=2348076543210"));
        click(otp, R.id.btn_verify);
        awaitNext(registration, MenuActivity.class);
        assertEquals("ngozi@example.com", TestSupport.prefs().getStringValue("user_id"));

        // A one-element array lets the lambda below hand back the last referral object it polled.
        JsonObject[] referrals = new JsonObject[1];
        // Polls the server's referral record under the typed referrer code with its space removed,
        // until that record holds exactly one entry.
        TestSupport.idleUntil(() -> (referrals[0] = stub("driver/referrals?path=referrers/ADA2024").getAsJsonObject("referrals")).size() == 1);
        // That single entry's value must be the customer ID the app saved after sign-up.
        assertEquals(TestSupport.prefs().getCustomerID(), referrals[0].entrySet().iterator().next().getValue().getAsString());
    }

    @Test
    public void aDropLeftInEditAndADottedReferrerStillSignUp() {
        // Splits each key=value pair and seeds preferences with an edit flag and edit and pickup
        // coordinates before registration is reached.
        for (String pref : "edit=1,edit_latitude=6.5,edit_longitude=3.4,pickup_latitude=6.4,pickup_longitude=3.4".split(","))
            TestSupport.prefs().setStringValue(pref.split("=")[0], pref.split("=")[1]);
        RegistrationActivity registration = signUp(SignInEmailFragment.class);
        View root = registration.getWindow().getDecorView();
        type(root, R.id.reg_referrer, "ADA.2024");
        fill(root, "ngozi@example.com", "8076543210");
        awaitDialog(LoginAleartDialogView.class);
        // The alert after submitting and a non-empty saved customer ID show that sign-up went
        // through despite those values and the dot in the referrer code.
        assertEquals(false, TestSupport.prefs().getCustomerID().isEmpty());
    }

    @Test
    public void emptyFormAndAlreadyRegisteredEmailOrMobileAreRefused() {
        RegistrationActivity fromEmail = signUp(SignInEmailFragment.class);
        View root = fromEmail.getWindow().getDecorView();
        // Submitting the empty form must stop at the first name, which gets the first error.
        click(root, R.id.signup_btn);
        assertEquals(fromEmail.getString(R.string.err_msg_first_name), error(root, R.id.reg_first_name_input).toString());
        // This email is already registered on the server, so the alert carries the email-exists
        // message.
        fill(root, "ada@example.com", "8076543210");
        View alert = awaitDialog(LoginAleartDialogView.class);
        assertEquals(fromEmail.getString(R.string.email_already_exist), ((TextView) alert.findViewById(R.id.aleart_dailog_message_txt_view_)).getText().toString());

        RegistrationActivity fromMobile = signUp(SignInMobileFragment.class);
        // The count is taken before the second attempt, so the last assertion can show that this
        // attempt raised exactly one alert.
        long alerts = alerts();
        // The email is new but this +234 mobile already belongs to an account, so the refusal must
        // come from the mobile check.
        fill(fromMobile.getWindow().getDecorView(), "ngozi@example.com", "8057654321");
        alert = awaitDialog(LoginAleartDialogView.class);
        assertEquals(fromMobile.getString(R.string.mobile_already_exist), ((TextView) alert.findViewById(R.id.aleart_dailog_message_txt_view_)).getText().toString());
        assertEquals(alerts + 1, alerts());
    }
}
