/*
 * Runs password recovery. The user picks e-mail or mobile, and the chosen fragment sends the
 * request. A reported status of 1 opens a one-time-password dialog, and an accepted code leads on
 * to a reset-password dialog. Both fragments are created once in onCreate and given this activity
 * as their listener. Switching with the radio group therefore swaps the same two instances and
 * keeps their callbacks in place. The otpType argument records which path opened the OTP dialog,
 * and it decides which fragment is asked to resend.
 */
package com.rentalix.customer.Activities;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.rentalix.customer.CustomDialogView.ForgotPasswordDialog;
import com.rentalix.customer.CustomDialogView.ResetPasswordDialogView;
import com.rentalix.customer.Fragments.ForgotEmailFragment;
import com.rentalix.customer.Fragments.ForgotMobileFragment;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.R;

public class ForgotPasswordActivity extends LocalizationActivity implements ForgotMobileFragment.ForgotPassWordInterface, ForgotEmailFragment.ForgotpasswordEmailInterface {

    ForgotEmailFragment emailFragment;
    ForgotMobileFragment mobileFragment;
    private ForgotPasswordDialog oneTimePassWordDialogView;
    private ResetPasswordDialogView resetPasswordDialogView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        Toolbar toolbar = findViewById(R.id.login_sign_up_toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.title_forgot));        //toolbar title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);//enable logo in toolbar
        // The email fragment is shown first. It is added without a back-stack entry, so Back
        // leaves the activity rather than removing the fragment.
        emailFragment = new ForgotEmailFragment();
        emailFragment.ForgotPaasowrdEmailMethod(this);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        getSupportFragmentManager().beginTransaction().add(R.id.fragment,emailFragment,"emailFragment").disallowAddToBackStack().commit();
        // The mobile fragment is built and given its listener now, before any switch, so the radio
        // listener can put it in the container at once.
        mobileFragment = new ForgotMobileFragment();
        mobileFragment.ForgotPasswordMobileMethod(this);
        // The user chooses e-mail or mobile; the chosen fragment takes the container.
        ((RadioGroup) findViewById(R.id.forgot_type_group)).setOnCheckedChangeListener((group, checkedId) ->
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, checkedId == R.id.forgot_by_mobile ? mobileFragment : emailFragment).commit());
    }

    @Override
    public void getotpmethod(int status, String message) {
        // Statuses other than 1 do nothing here, and the current fragment stays on screen.
        if (status ==1)
        {
            // Both the mobile and email paths store otp_type "2". They differ only in the type
            // passed to the OTP dialog: 2 here, 1 for email; it picks the fragment that resends.
            loginPrefManager.setStringValue("otp_type","2");
            OTPScreenDialogViewCall(2);
        }
    }

    @Override
    public void forgotpasswordemaillmethod(int status, String message) {
        if (status == 1)
        {
            loginPrefManager.setStringValue("otp_type","2");
            OTPScreenDialogViewCall(1);
        }        
    }

    /**
     * The listener below captures otpType, so each dialog remembers which path opened it.
     */
    public void OTPScreenDialogViewCall(int otpType)
    {
        oneTimePassWordDialogView = new ForgotPasswordDialog(ForgotPasswordActivity.this,R.style.Theme_AppCompat_Translucent1, new ForgotPasswordDialog.OnetimePasswordInterface() {
            @Override
            public void getOtpVerificationMethod(String passwordotp, int status) {
               // Status 2 closes the dialog and asks the fragment of this path to run its request
               // again. Any other status is treated as verified and opens the reset dialog.
               if (status == 2) {
                    oneTimePassWordDialogView.dismiss();
                    if (otpType == 2) {
                        mobileFragment.ForgotpasswordMethod();
                    } else {
                        emailFragment.ForgotpasswordMethod();
                    }
                } else
                {
                   showShortToastMessage(getString(R.string.success_otp));
                    oneTimePassWordDialogView.dismiss();
                    ResetPasswordDialogCall();
                }
            }
        });
        // Touching outside the dialog or pressing Back does not cancel it.
        oneTimePassWordDialogView.setCanceledOnTouchOutside(false);
        oneTimePassWordDialogView.setCancelable(false);
        oneTimePassWordDialogView.show();
    }

    public void ResetPasswordDialogCall()
    {
        // The reset dialog's callback only dismisses it, and the activity stays open afterwards.
        // Like the OTP dialog, it cannot be cancelled by an outside touch or Back.
        resetPasswordDialogView = new ResetPasswordDialogView(ForgotPasswordActivity.this, R.style.Theme_AppCompat_Translucent1, () -> resetPasswordDialogView.dismiss());
        resetPasswordDialogView.setCanceledOnTouchOutside(false);
        resetPasswordDialogView.setCancelable(false);
        resetPasswordDialogView.show();
    }
}
