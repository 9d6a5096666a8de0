/*
 * Asks for a six-character one-time code, typed or filled in from an SMS through OtpReader, and
 * checks it with verify_otp. The request sends the stored customer ID and the "otp_type" value
 * from LoginPrefManager. A text watcher runs the same length check on each edit, so errors follow
 * the typing. OnetimePasswordInterface gets the code with 1 after the server accepts it. The
 * resend link sends an empty code with 2 and leaves the resend to the listener. Verification
 * failures show on the input layout or the field. This class never dismisses itself on success.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.rentalix.customer.ModelClass.OtpApi.Verify_Otp;
import com.rentalix.customer.ModelClass.RegApi.Register_Otp;
import com.rentalix.customer.ProgressBar.CircularProgressBar;
import com.rentalix.customer.R;
import com.rentalix.customer.Service.APIServiceFactory;
import com.rentalix.customer.Service.ApiService;
import com.rentalix.customer.Utils.LoginPrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import alvevan.smscodereader.interfaces.OTPListener;
import alvevan.smscodereader.receivers.OtpReader;

public class ForgotPasswordDialog extends Dialog implements OTPListener {
    /**
     * May be null; then a verified code and the resend link are both ignored.
     */
    OnetimePasswordInterface onetimePasswordInterface;
    private Button otp_verification_btn, otp_cancel_btn;
    private TextView resendOTPText;
    private EditText _OTP_Number;
    TextInputLayout otp_verification_layout;
    private Context context;
    private ApiService apiService;
    private CircularProgressBar circularProgressBar;
    private LoginPrefManager loginPrefManager;
    /**
     * The code as it was when the request was built; the success callback passes this value.
     */
    private String enter_otp;


    public ForgotPasswordDialog(Context context, int themeResId, OnetimePasswordInterface onetimePasswordInterface) {
        super(context, themeResId);
        this.context = context;
        this.onetimePasswordInterface = onetimePasswordInterface;
        loginPrefManager = new LoginPrefManager(context);
        circularProgressBar = new CircularProgressBar(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_one_time_password);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Only SMS from this sender are read for the OTP
        OtpReader.bind(this, "+15550100000");

        otp_verification_btn = findViewById(R.id.btn_verify);
        otp_cancel_btn = findViewById(R.id.btn_cancel_onetimepswd);
        resendOTPText = findViewById(R.id.tv_resendOtp);
        otp_verification_layout = findViewById(R.id.input_layout_otp_verification);
        _OTP_Number = findViewById(R.id.input_otp_verify);
        // The watcher runs validateNumber after every change, including text set by otpReceived.
        // Errors therefore appear while typing and clear once six characters are present.
        _OTP_Number.addTextChangedListener(new MyTextWatcher(_OTP_Number));

        GetOtpVerificationClickActionCall();
        CancelOtpButtonClickActionCall();
        resendOTPText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onetimePasswordInterface != null) {
                    // The empty code and 2 mark a resend request, as opposed to the verified call
                    // that passes the code and 1.
                    onetimePasswordInterface.getOtpVerificationMethod("", 2);
                }
            }
        });

    }


    /**
     * Closes the dialog without telling the listener.
     */
    private void CancelOtpButtonClickActionCall() {
        otp_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void GetOtpVerificationClickActionCall() {
        otp_verification_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ValidateOtpNumber();
            }
        });
    }

    /**
     * The request goes out only when validateNumber passes.
     */
    private void ValidateOtpNumber() {
        if (!validateNumber()) {
            return;
        } else {
            VerifyOtpMethod();
        }
    }

    @Override
    public void otpReceived(String messageText) {
        // Keeps at most the first six characters of the received text. "123456 is your code" gives
        // "123456", and "1234" is kept whole, which the watcher then flags as too short.
        String otp = messageText.substring(0, Math.min(messageText.length(), 6));
        _OTP_Number.setText(otp);
    }

    /**
     * Only emptiness and a minimum of six characters are checked. Longer text and non-digits pass.
     * "12345" gets the min-length error.
     */
    private boolean validateNumber() {
        if (_OTP_Number.getText().toString().isEmpty()) {
            otp_verification_layout.setError(null);
            otp_verification_layout.setError(context.getString(R.string.error_otp_empty));
            requestFocus(_OTP_Number);
            return false;
        } else if (_OTP_Number.getText().toString().length() < 6) {
            otp_verification_layout.setError(null);
            otp_verification_layout.setError(context.getString(R.string.error_min_otp));
            requestFocus(_OTP_Number);
            return false;
        } else {
            otp_verification_layout.setError(null);
            // Also turns off the layout's error state once the input is valid.
            otp_verification_layout.setErrorEnabled(false);
        }
        return true;
    }

    private void requestFocus(View view) {
        // The soft keyboard is shown only when focus was actually taken.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Default handling only; the listener is not told.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Holds the watched view so that afterTextChanged acts only for the OTP field id.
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
            if (view.getId() == R.id.input_otp_verify) {
                validateNumber();
            }
        }
    }

    // One Time Password Verification

    public void VerifyOtpMethod() {
        // Public, so a caller can start verification without the length check in
        // ValidateOtpNumber.
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            enter_otp = _OTP_Number.getText().toString();
            Log.e("Customer ID", loginPrefManager.getCustomerID());
            Log.e("otp_type", loginPrefManager.getStringValue("otp_type"));
            apiService = APIServiceFactory.getApiService();
            // The customer ID is made into a string before sending. "otp_type" is read from
            // preferences as stored.
            apiService.verify_otp("" + loginPrefManager.getCustomerID(), enter_otp, loginPrefManager.getStringValue("otp_type")).enqueue(new Callback<Verify_Otp>() {
                @Override
                public void onResponse(Call<Verify_Otp> call, Response<Verify_Otp> response) {

                    try {
                        circularProgressBar.dismiss();
                        // A non-2xx response has a null body, so this throws. The catch dismisses
                        // the progress bar and shows the same error as a transport failure.
                        if (response.body().getHttpCode() == 200) {
                            if (onetimePasswordInterface != null) {
                                // Passes the code that was sent and accepted, even if the field was
                                // edited while the request ran.
                                onetimePasswordInterface.getOtpVerificationMethod(enter_otp, 1);
                            }

                        } else {
                            otp_verification_layout.setError(null);
                            otp_verification_layout.setError(context.getString(R.string.failure_otp));
                            requestFocus(_OTP_Number);
                        }
                    } catch (Exception e) {
                        circularProgressBar.dismiss();
                        e.printStackTrace();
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
            e.printStackTrace();
        }

    }


    // One Time Password Resend OTP Method
    private void getOtp() {

        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            apiService = APIServiceFactory.getApiService();
            apiService.registerptpprocess(loginPrefManager.getCustomerID()).enqueue(new Callback<Register_Otp>() {
                @Override
                public void onResponse(Call<Register_Otp> call, Response<Register_Otp> response) {
                    try {
                        circularProgressBar.dismiss();
                        if (response.body().getHttpCode() == 200) {
                            Toast.makeText(context, context.getString(R.string.resend_msg), Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        circularProgressBar.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<Register_Otp> call, Throwable t) {
                    circularProgressBar.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            circularProgressBar.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * value is 1 with the accepted code after verification, or 2 with an empty code when a resend
     * is asked for.
     */
    public interface OnetimePasswordInterface {
        void getOtpVerificationMethod(String enter_otp, int value);
    }
}
