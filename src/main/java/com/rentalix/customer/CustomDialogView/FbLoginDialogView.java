/*
 * Shows a sign-up dialog for a Facebook profile held as JSON. It asks for a mobile number, and
 * also for an email when the profile has no "email" key. The update button checks the input,
 * stores the chosen email under "email_id" in LoginPrefManager and calls registerprocess.
 * registerprocess reads that email back and sends it with the profile fields, the picker's country
 * data and the stored device and location values to fbregisterprocess. The dialog never dismisses
 * itself on cancel or success; FbLoginMobileInterface gets false on cancel, or true after the
 * customer ID and user details are saved. Errors appear in error_txt or on the email layout.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.rentalix.customer.ModelClass.FbLoginApi.RegisterUsingFb;
import com.rentalix.customer.ProgressBar.CircularProgressBar;
import com.rentalix.customer.R;
import com.rentalix.customer.Service.APIServiceFactory;
import com.rentalix.customer.Service.ApiService;
import com.rentalix.customer.Utils.LoginPrefManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FbLoginDialogView extends Dialog {

    Context context;
    private EditText email_edit,mobile_eidt;
    private Button cancle_btn, update_btn;
    private TextInputLayout email_input_layout,mobile_input_layout;
    private CircularProgressBar circularProgressBar;
    private LoginPrefManager loginPrefManager;
    private TextView login_title,error_txt;
    /**
     * Profile JSON. registerprocess reads "first_name", "last_name", "id" and "picture.data.url"
     * from it, so if any is missing no request is sent.
     */
    private JSONObject face_book_JsonObject;
    /**
     * May be null; then cancel and a successful registration report to no one.
     */
    private FbLoginMobileInterface fbLoginMobileInterface;
    private CountryCodePicker countryCodePicker;
    private  Button canle_btn;


    public FbLoginDialogView(Context context , int themeResId , JSONObject face_book_JsonObject,FbLoginMobileInterface fbLoginMobileInterface){
        super(context,themeResId);
        this.context=context;
        this.face_book_JsonObject=face_book_JsonObject;
        this.fbLoginMobileInterface=fbLoginMobileInterface;
        loginPrefManager = new LoginPrefManager(context);
        circularProgressBar=new CircularProgressBar(context);
    }

    /**
     * Closes the dialog without calling the listener, unlike the cancel button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.fb_mobile_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Clears any email stored by an earlier run. Each update click writes it again before
        // registerprocess reads it.
        loginPrefManager.setStringValue("email_id","");

        email_input_layout=findViewById(R.id.fb_email_edit_input);
        mobile_input_layout=findViewById(R.id.fb_mobile_input_Layout);
        email_edit=findViewById(R.id.fb_email_text);
        mobile_eidt=findViewById(R.id.fb_login_phone);
        countryCodePicker=findViewById(R.id.country_code);
        update_btn=findViewById(R.id.update_btn);
        cancle_btn=findViewById(R.id.cancle_btn);
        login_title=findViewById(R.id.login_title);
        error_txt=findViewById(R.id.error_txt);

        // has() tests only that the key exists, so the email field is hidden and the JSON value is
        // used even if that value is empty.
        if(face_book_JsonObject.has("email")){
            email_edit.setVisibility(View.GONE);
            email_input_layout.setVisibility(View.GONE);
            login_title.setText(context.getString(R.string.fb_login_phone_desc_txt));
        }
        // Links the picker to the phone field so that isValidFullNumber in validcountry judges the
        // typed number against the selected country.
        countryCodePicker.registerCarrierNumberEditText(mobile_eidt);
        onClickevents();
    }

    /**
     * Cancel only reports false; dismissing is left to the listener.
     */
    private void onClickevents(){
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fbLoginMobileInterface!=null){
                    fbLoginMobileInterface.mobilenumbersuccess(false);
                }
            }
        });
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two branches test opposite conditions on JSON that the click never changes,
                // so exactly one of them runs per click.
                if(!face_book_JsonObject.has("email")) {
                    // The || stops early, so the phone checks run only after the email passes. The
                    // general format check comes before the country-specific check in
                    // validcountry.
                    if (!validateEmail() || !validatePhoneNumber())
                            return;
                    if (!validatePhoneNumber())
                        return;
                    if (!validcountry())
                        return;
                    loginPrefManager.setStringValue("email_id","" + email_edit.getText().toString());
                    registerprocess();
                }

                // The email is taken from the profile, so only the phone is checked.
                if(face_book_JsonObject.has("email")){
                    if(!validatePhoneNumber())
                        return;
                    if (!validcountry())
                        return;
                    // getString declares a checked JSONException; the key exists here because
                    // has() passed.
                    try {
                        loginPrefManager.setStringValue("email_id","" + face_book_JsonObject.getString("email"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    registerprocess();
                }
            }
        });
    }

    /**
     * Checks the number as a full international number for the picked country. A pass hides
     * error_txt, which validatePhoneNumber never hides.
     */
    private boolean validcountry() {
        boolean validNumber=countryCodePicker.isValidFullNumber();
        Log.e("validate",""+String.valueOf(validNumber));
        if(!validNumber){
            error_txt.setVisibility(View.VISIBLE);
            error_txt.setText(context.getString(R.string.err_valid_phone_no));
            mobile_input_layout.requestFocus();
            return false;
        }else {
            error_txt.setVisibility(View.GONE);
            error_txt.setText("");
            return true;
        }
    }

    /**
     * Every JSON read comes before enqueue. A missing key therefore throws before any request is
     * made, and the outer catch only dismisses the progress bar, with no message shown.
     */
    private void registerprocess() {
        final ApiService apiService = APIServiceFactory.getApiService();
        if (circularProgressBar != null) {
            circularProgressBar.show();
        }
        try {
            Log.e("email_id", "" + loginPrefManager.getStringValue("email_id"));
            Log.e("device_id", "" + loginPrefManager.getStringValue("device_id"));
            Log.e("device_token", "" + loginPrefManager.getStringValue("device_token"));
            Log.e("first_name", "" + face_book_JsonObject.getString("first_name"));
            Log.e("last_name", "" + face_book_JsonObject.getString("last_name"));
            Log.e("id", "" + face_book_JsonObject.getString("id"));
            Log.e("picture", "" + face_book_JsonObject.getJSONObject("picture").getJSONObject("data").getString("url"));
            Log.e("CountryCodeWithPlus", "" + countryCodePicker.getSelectedCountryCodeWithPlus());
            Log.e("SelectedCountryName", "" + countryCodePicker.getSelectedCountryName());
            Log.e("SelectedCountryNameCode", "" + countryCodePicker.getSelectedCountryNameCode());
            Log.e("mobile_eidt", "" + mobile_eidt.getText().toString());
            Log.e("addresss", "" + loginPrefManager.getStringValue("addresss"));
            Log.e("lat", "" + loginPrefManager.getStringValue("lat"));
            Log.e("longi", "" + loginPrefManager.getStringValue("longi"));

            // The email comes from "email_id", which the click handler wrote just before this
            // call. The literal "2" is sent unchanged.
            apiService.fbregisterprocess("" + face_book_JsonObject.getString("first_name"),
                    face_book_JsonObject.getString("last_name"), loginPrefManager.getStringValue("email_id"), countryCodePicker.getSelectedCountryCodeWithPlus(),
                    mobile_eidt.getText().toString(), "2", loginPrefManager.getStringValue("device_id"),
                    loginPrefManager.getStringValue("device_token"), countryCodePicker.getSelectedCountryName(),
                    countryCodePicker.getSelectedCountryNameCode(),
                    face_book_JsonObject.getString("id"), loginPrefManager.getStringValue("addresss"),  loginPrefManager.getStringValue("lat"),  loginPrefManager.getStringValue("longi"),
                    face_book_JsonObject.getJSONObject("picture").getJSONObject("data").getString("url")).enqueue(new Callback<RegisterUsingFb>() {
                @Override
                public void onResponse(Call<RegisterUsingFb> call, Response<RegisterUsingFb> response) {
                    try {
                        circularProgressBar.dismiss();
                        // A non-2xx response has a null body, so this throws. The catch then shows
                        // an error after the progress bar is already dismissed.
                        if (response.body().getHttpcode() == 200) {
                            // Saves the ID as a string and the user details before telling the
                            // listener, so the listener can read them.
                            loginPrefManager.setCustomerID("" + response.body().getRegisterUsingFbData().getCustomer_id());
                            loginPrefManager.setUserDetails(response.body().getResData());
                            if (fbLoginMobileInterface != null) {
                                fbLoginMobileInterface.mobilenumbersuccess(true);
                            }

                        }
                        // Only codes 200 and 400 are handled. For any other code the progress bar
                        // closes with no message and no callback.
                        if (response.body().getHttpcode() == 400) {
                            String msg = "" + response.body().getMsg();
                            // These are exact matches on server text. A 400 with any other message
                            // shows nothing.
                            if (msg.equals("Your email is already registered by someone.Try another")) {
                                error_txt.setText(context.getString(R.string.already_exist_email));
                                error_txt.setVisibility(View.VISIBLE);
                            }
                            if (msg.equals("Your mobile number is already registered by someone.Try another")) {
                                error_txt.setVisibility(View.VISIBLE);
                                error_txt.setText(context.getString(R.string.already_exist_mobile));
                                mobile_input_layout.requestFocus();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Also shown when a 200 body lacks the expected data and a getter throws.
                        error_txt.setText(context.getString(R.string.error_api));
                        error_txt.setVisibility(View.VISIBLE);
                    }

                }

                // Shows no message and does not call the listener, so the dialog stays open for
                // another try.
                @Override
                public void onFailure(Call<RegisterUsingFb> call, Throwable t) {
                    circularProgressBar.dismiss();

                }
            });

        } catch (Exception e) {
            circularProgressBar.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Checks the trimmed text against Android's email pattern. Errors show on the TextInputLayout,
     * not in error_txt.
     */
    private boolean validateEmail() {
        String email = email_edit.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            email_input_layout.setError(null);
            email_input_layout.setError(context.getString(R.string.err_msg_email_id));
            email_input_layout.requestFocus();
            return false;
        } else {
            email_input_layout.setError(null);
            return true;
        }
    }

    /**
     * Shows error_txt on a failure. On success it only clears the text; validcountry sets the
     * visibility.
     */
    private boolean validatePhoneNumber() {
        // The text is not trimmed. The length rule counts separators, so "555 0100" has length 8.
        // A 16-digit string such as "1234567890123456" matches the phone pattern but fails the
        // 15-character limit and gets the min-char message.
        String phone_number = mobile_eidt.getText().toString();
        if (phone_number.isEmpty() || !isValidPhoneNumber(phone_number)) {
            error_txt.setText(context.getString(R.string.err_msg_phn_no));
            error_txt.setVisibility(View.VISIBLE);
            mobile_input_layout.requestFocus();
            return false;
        } else if (phone_number.length() < 4 || phone_number.length() > 15) {
            error_txt.setText(context.getString(R.string.reg_err_mobile_no_min_char));
            error_txt.setVisibility(View.VISIBLE);
            mobile_input_layout.requestFocus();
            return false;
        } else {
            error_txt.setText("");
        }
        return true;
    }


    private boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Called with true after a successful registration and false when the user cancels.
     */
    public interface FbLoginMobileInterface {
        void mobilenumbersuccess(boolean value);
    }


    /**
     * Only a loose format check, which accepts digits with spaces, dots or dashes. validcountry
     * does the per-country check.
     */
    private boolean isValidPhoneNumber(String number) {
        return !TextUtils.isEmpty(number) && Patterns.PHONE.matcher(number).matches();
    }

}
