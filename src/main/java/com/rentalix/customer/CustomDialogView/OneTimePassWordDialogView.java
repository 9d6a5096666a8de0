/*
 * Shows a one-time-password dialog with two modes, picked by whether the LoginPrefManager value
 * under "login_via_otp" equals "1". In phone-login mode the user first enters a phone number, and
 * getMobileLoginOtp requests a code; on HTTP 200 it switches the view to code entry and stores the
 * returned customer id. VerifymobileOtpMethod then checks the code against signinverify_otp. In
 * the other mode code entry shows at once, and VerifyOtpMethod sends the stored customer id and
 * otp_type to verify_otp. Resend calls getOtp instead. In both modes a 200 reply stores the user
 * details and hands the entered code to OnetimePasswordInterface, and incoming SMS text fills the
 * code field through OtpReader.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.rentalix.customer.ModelClass.ErrorApi.Errors;
import com.rentalix.customer.ModelClass.OtpApi.Verify_Otp;
import com.rentalix.customer.ModelClass.RegApi.Register_Otp;
import com.rentalix.customer.ProgressBar.CircularProgressBar;
import com.rentalix.customer.R;
import com.rentalix.customer.Service.APIServiceFactory;
import com.rentalix.customer.Service.ApiService;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import alvevan.smscodereader.interfaces.OTPListener;
import alvevan.smscodereader.receivers.OtpReader;

/**
 * Implements OTPListener so OtpReader can deliver SMS text to otpReceived.
 */
public class OneTimePassWordDialogView extends Dialog implements OTPListener {
    private Context context;
    private Button otp_verification_btn,otp_cancel_btn,btn_request_otp;
    TextInputLayout otp_verification_layout;
    private EditText _OTP_Number;
    private String enter_otp,Mobile_number = "";
    /**
     * Receives the entered code after the server accepts it; calls are skipped while it is null.
     */
    OnetimePasswordInterface onetimePasswordInterface;
    private LoginPrefManager loginPrefManager;
    private CircularProgressBar circularProgressBar;
    private ApiService apiService;
    private TextView resendOTPText,mobile_error_txt;
    CountryCodePicker country_code;
    private LinearLayout mob_lay;
    private TextView login_via_otp;
    TextInputLayout otp_country_code;
    private EditText login_via_otp_phone;

    /**
     * Leaves context, loginPrefManager and circularProgressBar null, but onCreate reads
     * loginPrefManager, so a dialog that is shown needs the three-argument constructor.
     */
    public OneTimePassWordDialogView(Context context, int themeResId) {
        super(context, themeResId);
    }

    public OneTimePassWordDialogView(Context context, int themeResId,OnetimePasswordInterface onetimePasswordInterface) {
        super(context, themeResId);
        this.context = context;
        this.onetimePasswordInterface = onetimePasswordInterface;
        // Both helpers are created here, so onCreate and every request method depend on this
        // constructor having run.
        this.loginPrefManager = new LoginPrefManager(context);
        circularProgressBar = new CircularProgressBar(context);
    }

    protected OneTimePassWordDialogView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_one_time_password);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //Read OTP
        OtpReader.bind(this, "+15550100123");
        otp_verification_btn=findViewById(R.id.btn_verify);
        otp_cancel_btn=findViewById(R.id.btn_cancel_onetimepswd);
        resendOTPText = findViewById(R.id.tv_resendOtp);
        login_via_otp_phone = findViewById(R.id.login_via_otp_phone);
        otp_country_code = findViewById(R.id.otp_country_code);
        country_code = findViewById(R.id.country_code);
        mobile_error_txt = findViewById(R.id.error_txt);
        mobile_error_txt.setText("");
        btn_request_otp = findViewById(R.id.btn_request_otp);
        mob_lay = findViewById(R.id.mob_lay);
        login_via_otp = findViewById(R.id.login_via_otp);
        // Lets the picker read the phone field, so isValidFullNumber judges the selected country
        // code together with the typed number.
        country_code.registerCarrierNumberEditText(login_via_otp_phone);
        otp_verification_layout=findViewById(R.id.input_layout_otp_verification);
        _OTP_Number=findViewById(R.id.input_otp_verify);
        // Revalidates after every edit, so the empty or too-short error appears and clears while
        // the user types.
        _OTP_Number.addTextChangedListener(new MyTextWatcher(_OTP_Number));
        // Phone-login mode starts on the number step: the code field, verify button and resend
        // link stay hidden until getMobileLoginOtp succeeds.
        if (loginPrefManager.getStringValue("login_via_otp").equals("1")){
            mob_lay.setVisibility(View.VISIBLE);
            otp_verification_layout.setVisibility(View.GONE);
            btn_request_otp.setVisibility(View.VISIBLE);
            otp_verification_btn.setVisibility(View.GONE);
            resendOTPText.setVisibility(View.GONE);
            login_via_otp.setText("Login via OTP");
        }else {
            // In the other mode a code is assumed to be on its way, so the dialog opens directly
            // on code entry with resend available.
            mob_lay.setVisibility(View.GONE);
            otp_verification_layout.setVisibility(View.VISIBLE);
            btn_request_otp.setVisibility(View.GONE);
            resendOTPText.setVisibility(View.VISIBLE);
            otp_verification_btn.setVisibility(View.VISIBLE);
        }
        GetOtpVerificationClickActionCall();
        CancelOtpButtonClickActionCall();
        btn_request_otp.setOnClickListener(v -> {
            // validatePhoneNumber has already written the error text, so the request just stops.
            if (!validatePhoneNumber()) {
                return;
            }
            getMobileLoginOtp();
        });
        //Resend OTP
        resendOTPText.setOnClickListener(v -> {
            // Resend follows the same mode test; in phone-login mode it resends to whatever text
            // is still in the phone field, which stays filled after that field is hidden.
            if (loginPrefManager.getStringValue("login_via_otp").equals("1")){
                getMobileLoginOtp();
            }else {
                getOtp();
            }

        });
    }
    /**
     * Shows err_valid_phone_no when the picker rejects the full number and clears the error text
     * otherwise, then returns the picker's verdict.
     */
    private boolean validatePhoneNumber() {
        boolean validNumber = country_code.isValidFullNumber();
        if (!validNumber) {
            mobile_error_txt.setText(R.string.err_valid_phone_no);
        }else {
            mobile_error_txt.setText("");
        }
        return validNumber;
    }
    private boolean isValidPhoneNumber(String mobile) {
        if (!TextUtils.isEmpty(mobile) && Patterns.PHONE.matcher(mobile).matches()) {
            return true;
        }
        return false;
    }



    private void CancelOtpButtonClickActionCall() {
        // Cancel only dismisses the dialog; the callback is not told.
        otp_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void GetOtpVerificationClickActionCall() {
        otp_verification_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Verification runs only through this button and only after validateNumber passes.
                ValidateOtpNumber();
            }
        });
    }


    /**
     * Checks the code length first, then picks the verify endpoint with the same mode test used in
     * onCreate.
     */
    private void ValidateOtpNumber() {
        if (!validateNumber()) {
            return;
        }
        if (loginPrefManager.getStringValue("login_via_otp").equals("1")){
            VerifymobileOtpMethod();
        }else {
            VerifyOtpMethod();
        }
    }

    private void GetOtpRequestMethodCall() {
        if (onetimePasswordInterface != null){
            onetimePasswordInterface.getOtpVerificationMethod(_OTP_Number.getText().toString());
        }
        dismiss();
    }


    /*
     * Automatically reading OTP
     * */
    @Override
    public void otpReceived(String smsText) {
        // Takes at most the first 6 characters, so "123456 is your code" becomes "123456" and "42"
        // stays "42". Setting the text fires the watcher, so a short result such as "42" shows the
        // minimum-length error, and verification still waits for the button.
        String otp_msg=smsText.substring(0,Math.min(smsText.length(),6));
        _OTP_Number.setText(otp_msg);
    }

    /**
     * An empty field shows error_otp_empty and any length below 6 shows error_min_otp; both move
     * focus back to the field. Only a minimum length is enforced, so 7 or more characters pass.
     */
    private boolean validateNumber() {
        if (_OTP_Number.getText().toString().isEmpty()) {
            otp_verification_layout.setError(null);
            otp_verification_layout.setError(context.getString(R.string.error_otp_empty));
            requestFocus(_OTP_Number);
            return false;
        }else if (_OTP_Number.getText().toString().length() < 6){
            otp_verification_layout.setError(null);
            otp_verification_layout.setError(context.getString(R.string.error_min_otp));
            requestFocus(_OTP_Number);
            return false;
        } else {
            otp_verification_layout.setError(null);
            // Also turns off error mode on the layout, which collapses the space the error text
            // used.
            otp_verification_layout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Keeps the watched view so afterTextChanged can branch on its id; only the code field is
     * handled.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.input_otp_verify:
                    validateNumber();
                    break;

            }
        }
    }


    /**
     * Changes the keyboard mode only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            // The keyboard stays up for the correction.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Gets the code the user entered, after the server has accepted it.
     */
    public interface OnetimePasswordInterface
    {
        public void getOtpVerificationMethod(String otp_verification_msg);
    }

    @Override
    public void onBackPressed(){
        // The dialog is never made non-cancelable here, so back dismisses it in both modes.
        super.onBackPressed();
    }

    /**
     * Verify otp
     */
    public void VerifyOtpMethod() {
        try {
            if (circularProgressBar != null) {
                // Shown before the request and dismissed in every callback branch and in the outer
                // catch.
                circularProgressBar.show();
            }
            enter_otp = _OTP_Number.getText().toString();
            Log.e("Customer ID", loginPrefManager.getCustomerID());
            Log.e("otp_type", loginPrefManager.getStringValue("otp_type"));
            apiService = APIServiceFactory.getApiService();
            // Uses the customer id and otp_type already stored in LoginPrefManager, and the ""
            // prefix makes the id a string.
            apiService.verify_otp("" + loginPrefManager.getCustomerID(), enter_otp,loginPrefManager.getStringValue("otp_type")).enqueue(new Callback<Verify_Otp>() {
                @Override
                public void onResponse(Call<Verify_Otp> call, Response<Verify_Otp> response) {
                    try {
                        circularProgressBar.dismiss();
                        // On 200 the dialog stores the details and notifies the callback but does
                        // not dismiss itself. A null body throws here and lands in the catch
                        // below, which shows err_otp_msg on the field.
                        if (response.body().getHttpCode() == 200) {
                            loginPrefManager.setUserDetails(response.body().getResData());
                            if (onetimePasswordInterface != null)
                            {
                                onetimePasswordInterface.getOtpVerificationMethod(_OTP_Number.getText().toString());
                            }
                        } else {
                            try {
                                // Only logs each server error as param/msg. A failure while
                                // reading them is caught, so the failure_otp message below still
                                // shows.
                                List<Errors> errorses = response.body().getErrorses();
                                for (int i = 0; i < errorses.size(); i++) {
                                    Log.e("error", response.body().getErrorses().get(i).getParam() + "/" + response.body().getErrorses().get(i).getMsg());
                                }
                            } catch (Exception e) {
                                Log.e("Exception", e.getMessage());
                            }
                            otp_verification_layout.setError(null);
                            // Server rejections show failure_otp on the layout, while thrown
                            // exceptions and network failures show err_otp_msg on the field
                            // itself.
                            otp_verification_layout.setError(context.getString(R.string.failure_otp));
                            requestFocus(_OTP_Number);
                        }
                    } catch (Exception e) {
                        circularProgressBar.dismiss();
                        Log.e("onResponse", "Exception" + e.getMessage());
                        _OTP_Number.setError(getContext().getString(R.string.err_otp_msg));
                    }
                }

                @Override
                public void onFailure(Call<Verify_Otp> call, Throwable t) {
                    // Transport failures, such as no connection or an unparseable reply, end here
                    // rather than in onResponse.
                    circularProgressBar.dismiss();
                    _OTP_Number.setError(null);
                    _OTP_Number.setError(getContext().getString(R.string.err_otp_msg));
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or queuing the request, before any callback
            // runs.
            circularProgressBar.dismiss();
            Log.e("Otp Verification", "Exception" + e.getMessage());
        }
    }
    public void VerifymobileOtpMethod() {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            enter_otp = _OTP_Number.getText().toString();
            apiService = APIServiceFactory.getApiService();
            // The phone-login check sends only the code; the customer id from getMobileLoginOtp is
            // not part of this request.
            apiService.signinverify_otp(""+enter_otp).enqueue(new Callback<Verify_Otp>() {
                @Override
                public void onResponse(Call<Verify_Otp> call, Response<Verify_Otp> response) {
                    try {
                        circularProgressBar.dismiss();
                        // Same reply handling as VerifyOtpMethod: on 200 store details and notify
                        // the callback, otherwise show failure_otp, and show err_otp_msg on an
                        // exception.
                        if (response.body().getHttpCode() == 200) {
                            loginPrefManager.setUserDetails(response.body().getResData());
                            if (onetimePasswordInterface != null)
                            {
                                onetimePasswordInterface.getOtpVerificationMethod(_OTP_Number.getText().toString());
                            }
                        } else {
                            try {
                                List<Errors> errorses = response.body().getErrorses();
                                for (int i = 0; i < errorses.size(); i++) {
                                    Log.e("error", response.body().getErrorses().get(i).getParam() + "/" + response.body().getErrorses().get(i).getMsg());
                                }
                            } catch (Exception e) {
                                Log.e("Exception", e.getMessage());
                            }
                            otp_verification_layout.setError(null);
                            otp_verification_layout.setError(context.getString(R.string.failure_otp));
                            requestFocus(_OTP_Number);
                        }
                    } catch (Exception e) {
                        circularProgressBar.dismiss();
                        Log.e("onResponse", "Exception" + e.getMessage());
                        _OTP_Number.setError(getContext().getString(R.string.err_otp_msg));
                    }
                }

                @Override
                public void onFailure(Call<Verify_Otp> call, Throwable t) {
                    circularProgressBar.dismiss();
                    _OTP_Number.setError(null);
                    _OTP_Number.setError(getContext().getString(R.string.err_otp_msg));
                }
            });
        } catch (Exception e) {
            circularProgressBar.dismiss();
            Log.e("Otp Verification", "Exception" + e.getMessage());
        }
    }

    /**
     * get Otp
     */
    private void getOtp() {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            apiService = APIServiceFactory.getApiService();
            // Asks the server to send a new code for the customer id stored in LoginPrefManager.
            apiService.registerptpprocess("" + loginPrefManager.getCustomerID()).enqueue(new Callback<Register_Otp>() {
                @Override
                public void onResponse(Call<Register_Otp> call, Response<Register_Otp> response) {
                    try {
                        circularProgressBar.dismiss();
                        // Both outcomes end in a toast: resend_msg on 200, otherwise the server's
                        // own message.
                        if (response.body().getHttpCode() == 200) {
                            Toast.makeText(context, context.getString(R.string.resend_msg), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // A null body or other error in handling only hides the progress bar, with
                        // no message.
                        circularProgressBar.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<Register_Otp> call, Throwable t) {
                    circularProgressBar.dismiss();
                    Toast.makeText(context, context.getString(R.string.error_api), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            circularProgressBar.dismiss();
            Log.e("resend otp verifciation", "Exception" + e.getMessage());
        }
    }

    /**
     * get login Otp mobile number
     */
    private void getMobileLoginOtp() {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            // Sends only the text typed in the phone field; the country code chosen in the picker
            // is not added.
            Mobile_number = login_via_otp_phone.getText().toString();
            apiService = APIServiceFactory.getApiService();
            apiService.mobileloginotpprocess("" + Mobile_number).enqueue(new Callback<Register_Otp>() {
                @Override
                public void onResponse(Call<Register_Otp> call, Response<Register_Otp> response) {
                    try {
                        circularProgressBar.dismiss();
                        // Success switches the dialog from the number step to the code step, the
                        // same visibility set that the non-phone mode starts with.
                        if (response.body().getHttpCode() == 200) {
                            mob_lay.setVisibility(View.GONE);
                            otp_verification_layout.setVisibility(View.VISIBLE);
                            btn_request_otp.setVisibility(View.GONE);
                            otp_verification_btn.setVisibility(View.VISIBLE);
                            resendOTPText.setVisibility(View.VISIBLE);
                            login_via_otp.setText("Login via OTP");
                            // Stores the returned customer id through setCustomerID and again
                            // under "customer_id", and stores the trimmed phone text as "user_id".
                            loginPrefManager.setCustomerID("" + response.body().getResData().getCustomerId());
                            loginPrefManager.setStringValue("user_id",login_via_otp_phone.getText().toString().trim());
                            loginPrefManager.setStringValue("customer_id",""+response.body().getResData().getCustomerId());
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        circularProgressBar.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<Register_Otp> call, Throwable t) {
                    // A network failure leaves the dialog on the number step so the user can
                    // request again.
                    circularProgressBar.dismiss();
                    Toast.makeText(context, context.getString(R.string.error_api), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            circularProgressBar.dismiss();
            Log.e("resend otp verifciation", "Exception" + e.getMessage());
        }
    }

}
