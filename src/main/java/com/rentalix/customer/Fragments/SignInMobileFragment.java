/*
 * Signs a customer in with a mobile number and password, and reports results to a host through
 * SignInMobileFragmentInterface. onViewCreated binds the views and sets the CountryCodePicker
 * language from the "Lang" preference. It also refills remembered values under the "saveLogin1"
 * keys and registers the number field with the picker so the picker can validate the full number.
 * A login tap runs the phone, password and country checks and then ValidateCheck, whose callback
 * maps 400 replies to errors on the number line or password layout. A 200 reply stores customer
 * data and remember-me state. Other taps delegate to the host (Facebook sign-in, forgot password),
 * open registration, or show a non-cancelable OTP dialog that leads to MenuActivity.
 */
package com.rentalix.customer.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.Activities.RegistrationActivity;
import com.rentalix.customer.BaseActivity.BaseFragment;
import com.rentalix.customer.CustomDialogView.OneTimePassWordDialogView;
import com.rentalix.customer.ModelClass.LoginApi.SignIn;
import com.rentalix.customer.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInMobileFragment extends BaseFragment {
    LinearLayout register;
    EditText mobile_edit, passowrd_edit;
    TextInputLayout mobile_layout, password_layout;
    TextView forgot_password_txt, mobile_error_txt;
    Button login_btn;
    /**
     * Opens the OTP dialog through OTPScreenDialogViewCall after flagging "login_via_otp".
     */
    private LinearLayout btn_login_via_otp;
    Context context;
    /**
     * Underline of the number field, turned red by number errors and reset to the hint color when
     * the number passes.
     */
    View view_bottom_line;
    /**
     * Registered with mobile_edit in onViewCreated, so isValidFullNumber checks the typed number
     * against the selected country.
     */
    CountryCodePicker countryCodePicker;
    CheckBox remember;

    private SignInMobileFragmentInterface mobileFragmentInterface;
    /**
     * Kept in a field so the dialog's own result callback can dismiss it.
     */
    private OneTimePassWordDialogView oneTimePassWordDialogView;
    private LinearLayout btnSignInWithFacebook;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signin_mobile, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        register = view.findViewById(R.id.layout_create_one);
        mobile_edit = view.findViewById(R.id.input_mobile);
        passowrd_edit = view.findViewById(R.id.input_password);
        mobile_layout = view.findViewById(R.id.input_layout_mobile);
        btn_login_via_otp = view.findViewById(R.id.btn_login_via_otp);
        password_layout = view.findViewById(R.id.input_layout_password);
        login_btn = view.findViewById(R.id.login_btn);
        forgot_password_txt = view.findViewById(R.id.login_forgot_password_txt);
        mobile_error_txt = view.findViewById(R.id.error_txt);
        remember = view.findViewById(R.id.cb_remember_me);
        view_bottom_line = view.findViewById(R.id.view_bottom_line);
        countryCodePicker = view.findViewById(R.id.country_code);
        btnSignInWithFacebook = view.findViewById(R.id.btn_sign_in_with_facebook);

        // Only "en" and "ar" change the picker language; any other value leaves its default.
        if (loginPrefManager.getStringValue("Lang").equals("en")) {
            countryCodePicker.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH);
        }
        if (loginPrefManager.getStringValue("Lang").equals("ar")) {
            countryCodePicker.changeDefaultLanguage(CountryCodePicker.Language.ARABIC);
        }
        // ValidateCheck stores an empty string under "password2", so a remembered login refills
        // only the number.
        if (loginPrefManager.getBooleanValue("saveLogin1")) {
            mobile_edit.setText(loginPrefManager.getStringValue("username2"));
            passowrd_edit.setText(loginPrefManager.getStringValue("password2"));
            remember.setChecked(true);
        }
        if (!loginPrefManager.getBooleanValue("saveLogin1")) {
            remember.setChecked(false);
        }

        // Must run after mobile_edit is bound, and before any validation reads the full number.
        countryCodePicker.registerCarrierNumberEditText(mobile_edit);
        onclickevents();
    }

    private void onclickevents() {

        btnSignInWithFacebook.setOnClickListener(v -> {
            if (mobileFragmentInterface != null) {
                // Type 2 asks the host to start Facebook sign-in; "some" carries no data.
                mobileFragmentInterface.signinmobilemethod(2, "some");
            }
        });

        register.setOnClickListener(view -> {
            // The email screen writes "2" under the same key before opening RegistrationActivity.
            loginPrefManager.setStringValue("posval", "1");
            Intent intent=new Intent(context,RegistrationActivity.class);
            startActivity(intent);

        });

        btn_login_via_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the dialog is shown.
                loginPrefManager.setStringValue("login_via_otp", "1");
                OTPScreenDialogViewCall();
            }
        });

        login_btn.setOnClickListener(view -> {

            // The && calls validatePassword only when the number is invalid, so both errors can
            // appear from one tap.
            if (!validatePhone() && !validatePassword()) {
                return;
            }
            if (!validatePhone()) {
                return;
            }
            if (!validatePassword()) {
                return;
            }
            // Repeats the picker check, putting the error text back without touching the underline
            // color.
            if (!validcountry()) {
                return;
            }
            // Resets the underline before the request, in case an earlier server error left it
            // red.
            view_bottom_line.setBackgroundColor(ContextCompat.getColor(context, R.color.edit_txt_hint_color));
            // The selected country is only logged here; ValidateCheck sends just the text of the
            // number field.
            Log.e("country code details", "-" + countryCodePicker.getSelectedCountryCode() + "/" + countryCodePicker.getSelectedCountryCodeWithPlus() + "/" + countryCodePicker.getSelectedCountryName() + "/" + countryCodePicker.getSelectedCountryNameCode());
            ValidateCheck();
        });

        forgot_password_txt.setOnClickListener(view -> {
            if (mobileFragmentInterface != null) {
                mobileFragmentInterface.signinmobilemethod(1, "for_got_passowrd");
            }
        });

    }

    /**
     * Errors go to mobile_error_txt and the red underline rather than to mobile_layout. The
     * layout's own error is only cleared on success.
     */
    private boolean validatePhone() {
        boolean valid = countryCodePicker.isValidFullNumber();
        if (!valid) {
            mobile_error_txt.setText(getString(R.string.err_valid_phone_no));
            view_bottom_line.setBackgroundColor(ContextCompat.getColor(context, R.color.Color_Red));
            mobile_layout.requestFocus();
        } else {
            mobile_layout.setError(null);
            mobile_error_txt.setText("");
            view_bottom_line.setBackgroundColor(ContextCompat.getColor(context, R.color.edit_txt_hint_color));
        }
        return valid;
    }

    /**
     * At least 6 characters after trimming; "12345" fails and "123456" passes, with the same
     * message for empty input.
     */
    private boolean validatePassword() {
        String password = passowrd_edit.getText().toString().trim();
        if (password.isEmpty()) {
            password_layout.setError(null);
            password_layout.setError(getString(R.string.err_msg_password));
            password_layout.requestFocus();
            return false;
        } else if (password.length() < 6) {
            password_layout.setError(null);
            password_layout.setError(getString(R.string.err_msg_password));
            password_layout.requestFocus();
            return false;
        } else {
            password_layout.setError(null);
        }
        return true;
    }

    private boolean isValidPhone(String phoneNo) {
        // matches() needs the whole string to fit Android's general PHONE pattern, with no
        // country-specific rules.
        return Patterns.PHONE.matcher(phoneNo).matches();
    }

    /**
     * Uses the same picker check as validatePhone but leaves the underline color unchanged.
     */
    private boolean validcountry() {
        if (!countryCodePicker.isValidFullNumber()) {
            mobile_error_txt.setText(getString(R.string.err_valid_phone_no));
            mobile_layout.requestFocus();
            return false;
        } else {
            mobile_error_txt.setText("");
            return true;
        }
    }

    public interface SignInMobileFragmentInterface {
        /**
         * type is 0 for a successful login, 1 for forgot password, 2 for Facebook sign-in and 5
         * for a verified user in a 400 reply.
         */
        void signinmobilemethod(int type, String value);
    }

    /**
     * Until this is called, host notifications for types 0, 1, 2 and 5 are skipped.
     */
    public void CallSigninMobileMethod(SignInMobileFragmentInterface mobileinterface) {
        mobileFragmentInterface = mobileinterface;
    }

    /**
     * Sends the trimmed number text, the trimmed password, the fixed type "1" and the stored
     * device id and token. The progress dialog is shown while waiting and closed in every path.
     */
    public void ValidateCheck() {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            apiService.SignInProcess(mobile_edit.getText().toString().trim(), passowrd_edit.getText().toString().trim(), "1",
                    loginPrefManager.getStringValue("device_id"), loginPrefManager.getStringValue("device_token")).enqueue(new Callback<SignIn>() {
                @Override
                public void onResponse(Call<SignIn> call, Response<SignIn> response) {
                    // Logs the raw HTTP response before the body is read.
                    Log.e("response", "" + response.raw());
                    try {
                        circularProgressBar.dismiss();
                        if (response.body().getHttpCode() == 400) {
                            // With isVerified equal to 1, the userid becomes the customer id and
                            // the host gets type 5 with the server message.
                            if ((!String.valueOf(response.body().getIsVerified()).isEmpty() || !String.valueOf(response.body().getIsVerified()).equals("")) && response.body().getIsVerified() == 1) {
                                loginPrefManager.setCustomerID("" + response.body().getUserid());
                                if (mobileFragmentInterface != null) {
                                    mobileFragmentInterface.signinmobilemethod(5, "" + response.body().getMsg());
                                }
                            }

                            String msg = response.body().getMsg();
                            // The number field has no layout error, so these failures use
                            // mobile_error_txt and the red underline.
                            if (msg.equalsIgnoreCase("Authentication failed. User not found.")) {
                                mobile_error_txt.setText(getString(R.string.user_not_found));
                                mobile_edit.requestFocus();
                                view_bottom_line.setBackgroundColor(ContextCompat.getColor(context, R.color.Color_Red));
                            }
                            // Uses error_wrng_password, a different string resource from the one
                            // the email screen shows for the same message.
                            if (msg.equalsIgnoreCase("Authentication failed. Wrong password.")) {
                                password_layout.setError(null);
                                password_layout.setError(getResources().getString(R.string.error_wrng_password));
                                password_layout.requestFocus();
                            }
                            if (msg.equalsIgnoreCase("Your account is blocked by 'MyApp' Admin team for due to some security reasons.")) {
                                mobile_error_txt.setText(getString(R.string.user_blocked));
                                mobile_edit.requestFocus();
                                view_bottom_line.setBackgroundColor(ContextCompat.getColor(context, R.color.Color_Red));
                            }
                        }
                        // "user_id" stores the typed number, while the customer id and user
                        // details come from resData.
                        if (response.body().getHttpCode() == 200) {
                            loginPrefManager.setStringValue("user_id", mobile_edit.getText().toString().trim());
                            loginPrefManager.setCustomerID("" + response.body().getResData().getCustomerId());
                            loginPrefManager.setUserDetails(response.body().getResData());
                            // A checked box remembers the untrimmed number text and clears the
                            // stored password. An unchecked box clears both values and the flag.
                            if (remember.isChecked()) {
                                loginPrefManager.setBooleanValue("saveLogin1", true);
                                loginPrefManager.setStringValue("username2", mobile_edit.getText().toString());
                                loginPrefManager.setStringValue("password2", "");
                            }
                            if (!remember.isChecked()) {
                                loginPrefManager.setBooleanValue("saveLogin1", false);
                                loginPrefManager.setStringValue("username2", "");
                                loginPrefManager.setStringValue("password2", "");
                            }
                            if (mobileFragmentInterface != null) {
                                mobileFragmentInterface.signinmobilemethod(0, response.body().getMsg());
                            }
                        }
                    } catch (Exception e) {
                        // Null-checked because the base fragment may not have created the dialog.
                        if (circularProgressBar != null)
                            circularProgressBar.dismiss();
                        if (isAdded()) showShortToastMessage(getString(R.string.error_api));
                        Log.e("onResponse", "Exception" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<SignIn> call, Throwable t) {
                    if (circularProgressBar != null)
                        circularProgressBar.dismiss();
                    // isAdded guards getString, since the reply can arrive after the fragment is
                    // detached.
                    if (isAdded()) showShortToastMessage(getString(R.string.error_api));
                }
            });
        } catch (Exception e) {
            // Handles errors thrown while building or queueing the call.
            if (circularProgressBar != null)
                circularProgressBar.dismiss();
            Log.e("SignInProcess", "Exception" + e.getMessage());
        }
    }

    public void OTPScreenDialogViewCall() {
        // On a result the dialog closes and MenuActivity starts with NEW_TASK and CLEAR_TASK,
        // which drops the existing activities so Back cannot return to sign-in.
        oneTimePassWordDialogView = new OneTimePassWordDialogView(context, R.style.Theme_AppCompat_Translucent1, result -> {
            Log.e("result", "" + result);
            oneTimePassWordDialogView.dismiss();
            Intent intent = new Intent(context, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        // Both calls stop the dialog from closing on an outside touch or Back, so it ends only
        // through its result callback.
        oneTimePassWordDialogView.setCanceledOnTouchOutside(false);
        oneTimePassWordDialogView.setCancelable(false);
        oneTimePassWordDialogView.show();
    }
}
