/*
 * Signs a customer in with an email address and password, and reports the outcome to a host
 * through SignInFragmentInterface. onViewCreated binds the views, refills the email field if the
 * "saveLogin" flag is set, and wires the click handlers. A login tap validates both fields and
 * then calls ValidateCheck, which posts the credentials with the stored device id and token. Its
 * Retrofit callback turns a 400 reply into field errors, or a verification notice, and a 200 reply
 * into saved customer data and remember-me state. The host must register through
 * CallSignInInterfaceMethod before outcomes can reach it. oncurrentlocationoncall separately
 * reverse-geocodes the GPS position into the "lat", "longi" and "addresss" preferences.
 */
package com.rentalix.customer.Fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.core.app.ActivityCompat;

import com.facebook.FacebookSdk;
import com.google.android.material.textfield.TextInputLayout;
import com.rentalix.customer.Activities.RegistrationActivity;
import com.rentalix.customer.BaseActivity.BaseFragment;
import com.rentalix.customer.ModelClass.LoginApi.SignIn;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.GPSTracker;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInEmailFragment extends BaseFragment {

    LinearLayout register;
    EditText email_edit, passowrd_edit;
    TextInputLayout email_layout, password_layout;
    TextView forgot_password_txt;
    Button login_btn;
    /**
     * Taken from getActivity in onCreate and used as the Intent context, so it is null before
     * onCreate runs.
     */
    Context context;
    /**
     * Read on a 200 reply to decide whether the email is remembered under "saveLogin" and
     * "username1".
     */
    CheckBox remember;

    /*For Location*/
    Geocoder geocoder;
    /**
     * Written only by oncurrentlocationoncall; addresses keeps the last geocoder result and is
     * logged when GPS is unavailable.
     */
    LocationManager lm;
    List<Address> addresses;

    /*For Sign In Fragment Interface*/
    private SignInFragmentInterface signInFragmentInterface;

    /*For Sign In Fragment Interface Methods*/
    public interface SignInFragmentInterface {
        /**
         * type is 1 for the forgot-password tap, 5 for a 400 reply whose user is verified (value
         * is the server message) and 0 for a successful login (value is the server message).
         */
        void signInInterfaceClickMethod(int type, String value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_signin_email, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        email_edit = view.findViewById(R.id.input_email);
        passowrd_edit = view.findViewById(R.id.input_password);
        email_layout = view.findViewById(R.id.input_layout_email);
        password_layout = view.findViewById(R.id.input_layout_password);
        login_btn = view.findViewById(R.id.login_btn);
        forgot_password_txt = view.findViewById(R.id.login_forgot_password_txt);
        register = view.findViewById(R.id.layout_create_one);
        remember = view.findViewById(R.id.cb_remember_me);

        // ValidateCheck stores an empty string under "password1", so after a remembered login only
        // the email comes back filled in.
        if (loginPrefManager.getBooleanValue("saveLogin")) {
            email_edit.setText(loginPrefManager.getStringValue("username1"));
            passowrd_edit.setText(loginPrefManager.getStringValue("password1"));
            remember.setChecked(true);
        }
        // Keeps the checkbox in step with the flag when nothing is remembered.
        if (!loginPrefManager.getBooleanValue("saveLogin")) {
            remember.setChecked(false);
        }

        // Needs every view field bound above, or the listener setup would dereference null.
        onclickevents();
    }

    private void onclickevents() {

        register.setOnClickListener(view -> {
            // Written before RegistrationActivity starts; the mobile sign-in screen writes "1"
            // under the same key instead.
            loginPrefManager.setStringValue("posval", "2");
            Intent intent=new Intent(context,RegistrationActivity.class);
            startActivity(intent);
        });

        login_btn.setOnClickListener(view -> {
            // The && calls validatePassword only when the email is invalid, so both errors appear
            // together. For example, an empty email and the password "abc" both get messages
            // before the tap returns.
            if (!validateEmail() && !validatePassword()) {
                return;
            }

            if (!validateEmail()) {
                return;
            }
            if (!validatePassword()) {
                return;
            }
            ValidateCheck();
        });

        forgot_password_txt.setOnClickListener(view -> {
            // Null when no host has called CallSignInInterfaceMethod, and the tap then does
            // nothing.
            if (signInFragmentInterface != null) {
                signInFragmentInterface.signInInterfaceClickMethod(1, "forgot_password");
            }
        });
    }

    private boolean validateEmail() {
        String email = email_edit.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            // Clearing first makes the layout redraw the message even when the same error is
            // already shown.
            email_layout.setError(null);
            email_layout.setError(getString(R.string.err_msg_email_id));
            email_layout.requestFocus();
            return false;
        } else {
            email_layout.setError(null);
        }
        return true;
    }

    /**
     * Needs at least 6 characters after trimming. "abc12" (5) fails and "abc123" passes; an empty
     * and a short password get the same message.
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

    private boolean isValidEmail(String email) {
        // TextUtils.isEmpty guards the matcher, which then requires the whole string to fit
        // Android's EMAIL_ADDRESS pattern.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();

    }

    public void CallSignInInterfaceMethod(SignInFragmentInterface signInInterface) {
        signInFragmentInterface = signInInterface;
    }

    /**
     * Shows the progress dialog and sends the trimmed email, the trimmed password, the fixed type
     * "1" and the device id and token from preferences. The reply is handled on the Retrofit
     * callback.
     */
    public void ValidateCheck() {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            Log.e("email_edit", "----" + email_edit.getText().toString().trim());
            Log.e("login_type","----2");
            Log.e("device_id", "----" + loginPrefManager.getStringValue("device_id"));
            Log.e("device_token", "----" + loginPrefManager.getStringValue("device_token"));

            apiService.SignInProcess(email_edit.getText().toString().trim(), passowrd_edit.getText().toString().trim(), "1",
                    loginPrefManager.getStringValue("device_id"), loginPrefManager.getStringValue("device_token")).enqueue(new Callback<SignIn>() {
                @Override
                public void onResponse(Call<SignIn> call, Response<SignIn> response) {
                    try {
                        circularProgressBar.dismiss();
                        // 400 covers rejected logins; the message text picks which field error is
                        // shown.
                        if (response.body().getHttpCode() == 400) {
                            // With isVerified equal to 1, the userid from the reply becomes the
                            // customer id and the host gets type 5 with the message.
                            if ((!String.valueOf(response.body().getIsVerified()).isEmpty() || !String.valueOf(response.body().getIsVerified()).equals("")) && response.body().getIsVerified() == 1) {
                                loginPrefManager.setCustomerID("" + response.body().getUserid());
                                Log.e("cust_id", "----" + loginPrefManager.getCustomerID());

                                if (signInFragmentInterface != null) {
                                    signInFragmentInterface.signInInterfaceClickMethod(5, "" + response.body().getMsg());
                                }
                            }

                            // Matches the exact server messages, ignoring case, to localized
                            // errors. A message that fits none of the three leaves the fields
                            // unchanged.
                            String msg = response.body().getMsg();
                            Log.d("error",msg);
                            if (msg.equalsIgnoreCase("Authentication failed. User not found.")) {
                                email_layout.setError(null);
                                email_layout.setError(getString(R.string.user_not_found));
                                email_edit.requestFocus();
                            }
                            if (msg.equalsIgnoreCase("Authentication failed. Wrong password.")) {
                                password_layout.setError(null);
                                password_layout.setError(getString(R.string.password_wrong));
                                passowrd_edit.requestFocus();
                            }
                            if (msg.equalsIgnoreCase("Your account is blocked by 'MyApp' Admin team for due to some security reasons.")) {
                                email_layout.setError(null);
                                email_layout.setError(getString(R.string.user_blocked));
                                email_edit.requestFocus();
                            }
                        }

                        // On success "user_id" stores the typed email, while the customer id and
                        // user details come from resData.
                        if (response.body().getHttpCode() == 200) {
                            loginPrefManager.setStringValue("user_id", email_edit.getText().toString().trim());
                            loginPrefManager.setCustomerID("" + response.body().getResData().getCustomerId());
                            loginPrefManager.setUserDetails(response.body().getResData());
                            // A checked box remembers the untrimmed email text and clears the
                            // stored password. An unchecked box clears both the flag and the
                            // values.
                            if (remember.isChecked()) {
                                loginPrefManager.setBooleanValue("saveLogin", true);
                                loginPrefManager.setStringValue("username1", email_edit.getText().toString());
                                loginPrefManager.setStringValue("password1", "");
                            }
                            if (!remember.isChecked()) {
                                loginPrefManager.setBooleanValue("saveLogin", false);
                                loginPrefManager.setStringValue("username1", "");
                                loginPrefManager.setStringValue("password1", "");
                            }
                            if (signInFragmentInterface != null) {
                                signInFragmentInterface.signInInterfaceClickMethod(0, response.body().getMsg());
                            }
                        }
                    } catch (Exception e) {
                        // Catches any failure while reading the reply, such as a null body.
                        // isAdded guards getString, which needs an attached fragment.
                        if (isAdded()) showShortToastMessage(getString(R.string.error_api));
                        Log.e("onResponse", "Exception" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<SignIn> call, Throwable t) {
                    // Network or conversion failure: the progress dialog is closed and a generic
                    // API error is shown.
                    circularProgressBar.dismiss();
                    if (isAdded()) showShortToastMessage(getString(R.string.error_api));
                }
            });
        } catch (Exception e) {
            // Catches errors thrown while building or queueing the call, before any callback runs.
            circularProgressBar.dismiss();
            Log.e("SignInProcess", "Exception" + e.getMessage());
        }
    }

    /**
     * Reads the position from GPSTracker and returns early when neither fine nor coarse location
     * permission is granted. Otherwise it stores the coordinates and first address line in
     * preferences.
     */
    private void oncurrentlocationoncall() {
        GPSTracker gpsTracker = new GPSTracker(getContext());
        if (gpsTracker.canGetLocation()) {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            geocoder = new Geocoder(getContext(), Locale.getDefault());
            lm = (LocationManager) FacebookSdk.getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            try {
                // Requests at most one address, and its first line becomes the stored "addresss"
                // value.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                Log.e("latiiiiii", "====" + latitude);
                Log.e("longiiii", "====" + longitude);
                String address = addresses.get(0).getAddressLine(0);
                Log.e("hhsfhbsdhb", "====" + addresses);
                // Coordinates are stored as strings, so a latitude of 12.5 becomes "12.5".
                loginPrefManager.setStringValue("lat", latitude + "");
                loginPrefManager.setStringValue("longi", longitude + "");
                loginPrefManager.setStringValue("addresss", address + "");

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("hhsfhbsdhb", "====" + addresses);

        }
    }
}
