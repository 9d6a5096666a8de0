/*
 * Collects a new customer's details, checks them field by field, registers the customer through a
 * Retrofit call and then asks the server to send an OTP before the user reaches the main menu.
 * onCreate sets up the toolbar and a clickable terms-and-conditions span. Intilizeview binds the
 * views, attaches live text validators and the radio listeners, and pre-fills location fields when
 * an "edit" flag is stored. A sign-up tap runs the validators in a fixed order, then enqueues
 * registration. On success the customer ID is saved in LoginPrefManager, a referrer code is
 * optionally recorded in Firebase, getOtp is called, and its success leads to an alert and then a
 * non-cancelable OTP dialog whose callback opens MenuActivity on a cleared task. The radio choices
 * live in string fields, and several steps pass values through preference keys such as "terms",
 * "email_text" and "edit".
 */
package com.rentalix.customer.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import com.hbb20.CountryCodePicker;
import com.rentalix.customer.CustomDialogView.LoginAleartDialogView;
import com.rentalix.customer.CustomDialogView.OneTimePassWordDialogView;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.ErrorApi.Errors;
import com.rentalix.customer.ModelClass.RegApi.RegisterResponse;
import com.rentalix.customer.ModelClass.RegApi.Register_Otp;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.GPSTracker;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * loginPrefManager, apiService, circularProgressBar and showShortToastMessage are used here
 * without being declared in this class, so they come from the LocalizationActivity chain.
 */
public class RegistrationActivity extends LocalizationActivity {
    EditText current_loc;
    RadioGroup gender_type_group;
    /**
     * Single random source reused by nextSessionId for every registration attempt from this
     * screen.
     */
    private SecureRandom random = new SecureRandom();

    private TextInputLayout location_input;

    private AutoCompleteTextView location_name;
    private EditText reciver_name, receiver_no;

    /**
     * Stay 0.0 unless the edit pre-fill path parses stored "pickup_latitude" and
     * "pickup_longitude" values.
     */
    private double pickupLatitude, pickupLongitude;
    private TextInputLayout name_input, no_input;
    private TextInputLayout reg_drop_location_input;

    Geocoder geocoder;
    List<Address> addresses;

    private LatLng pickup_latlng;
    private static final String LOG_TAG = "RegistrationActivity";
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Static, so the value is shared by every instance of this activity and outlives each one; the
     * edit path replaces it with a box from toBounds.
     */
    private static LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    ImageView ivInfo;
    LinearLayout email_layoutt;
    /**
     * Starts as "" and is filled only by the edit pre-fill from "edit_location"; the geocoding
     * method writes a local of the same name, so it does not change this field.
     */
    private String address = "";
    private EditText first_name_edit, last_name_edit, mobile_number_edit, password_edit, email_edit, referrer_edit, confirm_password_edit;
    private TextInputLayout firstname_layout, lastname_layout, mobileno_layout, password_layout, email_layout, confrim_paaword_layout;
    private CheckBox cb_terms_conds;
    private Button signup_btn;
    LoginAleartDialogView loginAleartDialogView;
    private OneTimePassWordDialogView oneTimePassWordDialogView;
    LocationManager lm;
    RadioGroup register_type_radio_group;
    RadioButton radioindividual, radiocorporate, radiomale, radiofemale;
    private CountryCodePicker countryCodePicker;
    TextView mobile_error_txt;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Empty until a radio is picked: corporate gives "1", individual gives "2".
     */
    String register_type = "";
    /**
     * Empty until a radio is picked: male gives "1", female gives "2"; it is sent as-is, so an
     * unpicked gender goes to the server as an empty string.
     */
    String gender_type = "";
    TextView terms_and_condition;

    Toolbar register_toolbar;
    TextView registertoolbartext;

    /**
     * Builds a square around center by moving radius·√2 along the diagonal bearings 225° and 45°,
     * so each corner lies radius metres south/west or north/east of it. Example: 50000 m gives
     * corners about 70711 m away, a box roughly 100 km on a side.
     */
    public LatLngBounds toBounds(LatLng center, double radiusInMeters) {
        double distanceFromCenterToCorner = radiusInMeters * Math.sqrt(2.0);
        LatLng southwestCorner = SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0);
        LatLng northeastCorner = SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0);
        return new LatLngBounds(southwestCorner, northeastCorner);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);


        ivInfo = findViewById(R.id.ivInfo);

        register_toolbar = findViewById(R.id.register_toolbar);
        register_toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        register_toolbar.setNavigationIcon(R.drawable.arrow);
        setSupportActionBar(register_toolbar);

        new GPSTracker(this);
        // Cleared each time the screen opens; it becomes "1" only once the OTP dialog reports
        // back, so leaving mid-way keeps it empty.
        loginPrefManager.setStringValue("terms", "");

        registertoolbartext = findViewById(R.id.toolbartext);
        registertoolbartext.setText(getResources().getString(R.string.new_account));
        registertoolbartext.setTextSize(14);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        String meaning = getResources().getString(R.string.hint_i_agree_the_terms_and_conditions_txt);
        // Html.fromHtml renders the resource's markup, so the span offsets below count characters
        // of the rendered text, not of the raw string.
        SpannableString ss = new SpannableString(Html.fromHtml(meaning));

        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent cms = new Intent(RegistrationActivity.this, TermsActivity.class);
                // The "cmstype" extra tells TermsActivity which content to show; REORDER_TO_FRONT
                // brings an existing TermsActivity forward instead of stacking a new one.
                cms.putExtra("cmstype", "1");
                cms.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(cms);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
            }

        };

        // The clickable range of the terms text depends on the language
        if (LanguageSetting.getLanguage().equals("en")) {
            // Fixed offsets require the rendered text to be at least 30 characters long (34 in the
            // other branch); a shorter translation makes setSpan throw IndexOutOfBoundsException.
            ss.setSpan(clickableSpan1, 12, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), 12, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss.setSpan(clickableSpan1, 10, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), 10, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        register_toolbar.setNavigationOnClickListener(v -> onBackPressed());
        email_layoutt = findViewById(R.id.email_layoutt);

        // Must run before cb_terms_conds is used below, because this call is what assigns that
        // field.
        Intilizeview();

        cb_terms_conds.setText(ss);
        // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent highlight
        // stops the tapped range from showing a coloured box.
        cb_terms_conds.setMovementMethod(LinkMovementMethod.getInstance());
        cb_terms_conds.setHighlightColor(Color.TRANSPARENT);
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AleartDialogCallMethod(getString(R.string.phone_tip), 0);
            }
        });
    }

    /**
     * Binds every view, wires listeners, applies the one-time edit pre-fill, and finally attaches
     * the sign-up click handler.
     */
    private void Intilizeview() {
        register_type_radio_group = findViewById(R.id.register_type_group);
        radioindividual = findViewById(R.id.radioindividual);
        radiocorporate = findViewById(R.id.radiocorporate);
        gender_type_group = findViewById(R.id.gender_type_group);
        radiomale = findViewById(R.id.radiomale);
        radiofemale = findViewById(R.id.radiofemale);

        firstname_layout = findViewById(R.id.reg_first_name_input);
        lastname_layout = findViewById(R.id.reg_last_name_input);
        mobileno_layout = findViewById(R.id.reg_country_code);

        password_layout = findViewById(R.id.reg_password_input);
        email_layout = findViewById(R.id.reg_email_input);
        mobile_error_txt = findViewById(R.id.error_txt);
        mobile_error_txt.setText("");

        current_loc = findViewById(R.id.current_loc);
        first_name_edit = findViewById(R.id.reg_first_name);
        last_name_edit = findViewById(R.id.reg_last_name);
        mobile_number_edit = findViewById(R.id.reg_phone);
        password_edit = findViewById(R.id.reg_password);
        email_edit = findViewById(R.id.reg_email);
        referrer_edit = findViewById(R.id.reg_referrer);
        confrim_paaword_layout = findViewById(R.id.reg_confirm_password_input);
        confirm_password_edit = findViewById(R.id.reg_confirm_password);

        cb_terms_conds = findViewById(R.id.reg_terms);
        terms_and_condition = findViewById(R.id.terms_and_condition);
        signup_btn = findViewById(R.id.signup_btn);
        location_name = findViewById(R.id.reg_drop_location);
        reciver_name = findViewById(R.id.reg_receipt_name);
        receiver_no = findViewById(R.id.reg_recipient_no);
        reg_drop_location_input = findViewById(R.id.reg_drop_location_input);
        // Each tap runs a fresh GPS read and reverse geocode into this field.
        current_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oncurrentlocationoncall();
            }
        });

        // Each watcher validates its own field after every edit, so errors appear and clear while
        // typing rather than only on sign-up.
        first_name_edit.addTextChangedListener(new MyTextWatcher(first_name_edit));
        last_name_edit.addTextChangedListener(new MyTextWatcher(last_name_edit));
        password_edit.addTextChangedListener(new MyTextWatcher(password_edit));
        email_edit.addTextChangedListener(new MyTextWatcher(email_edit));
        confirm_password_edit.addTextChangedListener(new MyTextWatcher(confirm_password_edit));

        countryCodePicker = findViewById(R.id.country_code);
        // Links the phone field to the picker, so isValidFullNumber later checks the typed number
        // against the selected country.
        countryCodePicker.registerCarrierNumberEditText(mobile_number_edit);
        countryCodePicker.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH);

        addListenerOnButton();
        addgenderListenerOnButton();
        // A fresh LoginPrefManager is assigned here, before the edit check below reads from it.
        loginPrefManager = new LoginPrefManager(this);

        // The pre-fill runs only when "edit" is "1" and resets it to "0" at the end, so it happens
        // once. The stored latitude and longitude must be numeric strings: an empty value makes
        // parseDouble throw NumberFormatException, and null throws NullPointerException.
        if (loginPrefManager.getStringValue("edit").equals("1")) {
            location_name.setText(loginPrefManager.getStringValue("edit_location"));
            reciver_name.setText(loginPrefManager.getStringValue("edit_name"));
            receiver_no.setText(loginPrefManager.getStringValue("edit_no"));
            address = loginPrefManager.getStringValue("edit_location");
            double latitude = Double.parseDouble(loginPrefManager.getStringValue("edit_latitude"));
            double longitude = Double.parseDouble(loginPrefManager.getStringValue("edit_longitude"));
            pickup_latlng = new LatLng(latitude, longitude);
            loginPrefManager.setStringValue("edit", "0");

            BOUNDS_MOUNTAIN_VIEW = toBounds(new LatLng(pickupLatitude, pickupLongitude), 50000);

            // Same numeric requirement applies to the stored pickup coordinates.
            pickupLatitude = Double.parseDouble(loginPrefManager.getStringValue("pickup_latitude"));
            pickupLongitude = Double.parseDouble(loginPrefManager.getStringValue("pickup_longitude"));
        }
        onClickevents();
    }



    public void addListenerOnButton() {
        // A checkedId not listed in the switch leaves register_type at its previous value.
        register_type_radio_group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.radiocorporate:
                    register_type = "1";
                    Log.e("register_type", register_type);
                    break;
                case R.id.radioindividual:
                    register_type = "2";
                    Log.e("register_type", register_type);
                    break;
            }
        });

    }

    public void addgenderListenerOnButton() {
        // Same pattern as the register-type group, writing gender_type instead.
        gender_type_group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.radiomale:
                    gender_type = "1";
                    Log.e("register_type", gender_type);
                    break;
                case R.id.radiofemale:
                    gender_type = "2";
                    Log.e("register_type", gender_type);
                    break;
            }
        });

    }

    /**
     * Only wires the sign-up button; validation and the network call start from that click.
     */
    private void onClickevents() {
        Registeroncall();
    }

    private boolean validate_location_name() {
        if (address.isEmpty() || address.equals("")) {
            location_input.setError(null);
            location_input.setError(getString(R.string.location_error));
            return false;
        } else {
            location_input.setError(null);
            return true;
        }
    }

    private void Registeroncall() {
        signup_btn.setOnClickListener(view -> ValidateRegistration());
    }

    /**
     * Exact, case-sensitive comparison of the untrimmed texts, so "abc " and "abc" differ, while
     * two empty fields count as matching.
     */
    private boolean validconfirmpaasword() {
        if (!confirm_password_edit.getText().toString().equals(password_edit.getText().toString())) {
            confrim_paaword_layout.setError(null);
            confrim_paaword_layout.setError(getString(R.string.confirm_password_error));

            return false;
        } else {

            confrim_paaword_layout.setError(null);

            return true;
        }
    }

    /**
     * Runs the validators one after another and returns at the first failure, so a single tap
     * surfaces only the first failing field; the text watchers show the rest as the user types.
     */
    private void ValidateRegistration() {
        if (!validateRegistertype() && !validatefirstname() && !validatelastname() && !validatePhoneNumber() && !validateEmail() && !validatePassword() && !validateTermsConds()) {
            return;
        }

        if (!validateRegistertype())
            return;

        if (!validatefirstname())
            return;


        if (!validatelastname())
            return;

        if (!validatePhoneNumber()) {
            return;
        }

        if (!validateEmail()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }

        if (!validconfirmpaasword()) {
            return;
        }

        if (!validateTermsConds()) {
            return;
        }
        if (!validcountry()) {
            return;
        }

        Log.e("firsname", first_name_edit.getText().toString().trim());
        Log.e("last_name_text", last_name_edit.getText().toString().trim());
        Log.e("email_text", email_edit.getText().toString().trim());
        Log.e("loginPrefManager", loginPrefManager.getStringValue("device_id"));
        Log.e("device_token", loginPrefManager.getStringValue("device_token"));
        Log.e("countryCodePicker", countryCodePicker.getSelectedCountryCodeWithPlus());
        Log.e("mob_num_text", mobile_number_edit.getText().toString().trim());
        Log.e("Adress", current_loc.getText().toString());
        Log.e("lat", loginPrefManager.getStringValue("lat"));
        Log.e("long", loginPrefManager.getStringValue("longi"));
        Log.e("register_type", register_type);
        Log.e("gender_type", gender_type);

        // Stored before the request is sent, so they persist even if registration then fails.
        loginPrefManager.setStringValue("country_code", countryCodePicker.getSelectedCountryCodeWithPlus());
        loginPrefManager.setStringValue("new_no", mobile_number_edit.getText().toString().trim());

        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            // Arguments are positional and must match the RegistrationProcess parameter order;
            // nextSessionId supplies a new random hex value on every attempt.
            Call<RegisterResponse> call =
                    apiService.RegistrationProcess(
                            first_name_edit.getText().toString().trim(),
                            last_name_edit.getText().toString().trim(),
                            email_edit.getText().toString().trim(),
                            password_edit.getText().toString().trim(),
                            loginPrefManager.getStringValue("device_id"),
                            loginPrefManager.getStringValue("device_token"),
                            countryCodePicker.getSelectedCountryCodeWithPlus(),
                            mobile_number_edit.getText().toString().trim(),
                            nextSessionId(),
                            countryCodePicker.getSelectedCountryName(),
                            countryCodePicker.getSelectedCountryNameCode(),
                            2,
                            2,
                            "",
                            "" + gender_type);

            // enqueue returns at once; Retrofit delivers these callbacks on the Android main
            // thread, so they can touch views directly.
            call.enqueue(new Callback<RegisterResponse>() {
                @Override
                public void onResponse(@NonNull Call<RegisterResponse> call, @NonNull Response<RegisterResponse> response) {
                    try {
                        circularProgressBar.dismiss();
                        Gson gson = new Gson();

                        // getSuccess is compared through toString ignoring case, so "true" or
                        // "TRUE" both pass. A null body throws here and ends in the catch block,
                        // which shows the generic API error.
                        if (response.body().getSuccess().toString().equalsIgnoreCase("true")) {


                            //referrer code logic
                            if (!referrer_edit.getText().toString().isEmpty()) {
                                // Add the new user's ID to the referrer's entry in the database
                                String newUserId = response.body().getRegisterData().getCustomerId();
                                // Spaces are dropped, and so are . # $ [ ], which a database path cannot hold
                                String referrerCode = referrer_edit.getText().toString().trim().replaceAll("[\\s.#$\\[\\]]+", "");
                                saveReferrerToFirebaseDatabase(newUserId, referrerCode);
                            }
                            //end referrer code logic


                            loginPrefManager.setStringValue("otp_type", "1");
                            // The customer ID must be saved before getOtp, which reads it back
                            // from preferences.
                            loginPrefManager.setCustomerID("" + response.body().getRegisterData().getCustomerId());
                            Log.e("customer_id", loginPrefManager.getStringValue("customer_id"));
                            loginPrefManager.setStringValue("login_via_otp", "2");
                            getOtp();

                            // Written right after getOtp is enqueued; its callback runs later on
                            // the main thread, so the value is in place when the OTP handler
                            // copies it into "user_id".
                            loginPrefManager.setStringValue("email_text", email_edit.getText().toString());

                        } else {
                            // The localized duplicate messages are used only when the server text
                            // matches these phrases exactly (ignoring case) and "posval" holds the
                            // matching value; anything else shows the server's own message.
                            if (response.body().getMsg().equalsIgnoreCase("Your mobile number is already registered.Try another") && loginPrefManager.getStringValue("posval").equals("1")) {
                                AleartDialogCallMethod(getString(R.string.mobile_already_exist), 0);
                            }
                            else if (response.body().getMsg().equalsIgnoreCase("Your email is already registered.Try another") && loginPrefManager.getStringValue("posval").equals("2")) {
                                AleartDialogCallMethod(getString(R.string.email_already_exist), 0);
                            } else {
                                AleartDialogCallMethod(response.body().getMsg(), 0);
                            }

                            // Error parameters are only logged; the null check in the loop
                            // condition covers a response without an error list.
                            List<Errors> errors = response.body().getErrors();
                            for (int error = 0; errors != null && error < errors.size(); error++) {
                                Log.e("errorses", "" + errors.get(error).getParam());
                            }
                        }

                    } catch (Throwable t) {
                        // Catches any Throwable, including a missing body or registration data, so
                        // the progress bar is always dismissed on that path.
                        circularProgressBar.dismiss();
                        showShortToastMessage(getString(R.string.error_api));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RegisterResponse> call, @NonNull Throwable t) {
                    circularProgressBar.dismiss();
                    Log.e("error", t.getMessage());
                    showShortToastMessage(getString(R.string.error_api));
                }
            });


        } catch (Exception e) {
            Log.e("exception", e.getMessage());
        }
    }

    /**
     * push() creates a unique, time-ordered child key, so each new referral is appended under
     * referrers/<code> and earlier ones are not overwritten. No completion listener is attached,
     * so a failed write is not reported here.
     */
    private void saveReferrerToFirebaseDatabase(String newUserId, String usedReferrerCode) {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        DatabaseReference usersRef = databaseReference.child("referrers");

        // Save the new user's ID under the used referrer's user code
        DatabaseReference usedReferrerRef = usersRef.child(usedReferrerCode);
        DatabaseReference newReferredUserRef = usedReferrerRef.push();
        newReferredUserRef.setValue(newUserId);

    }

    /**
     * BigInteger(130, random) is uniform over 0 to 2^130−1; toString(16) drops leading zeros, so
     * the result has at most 33 hex digits and fewer when the high bits are zero (the value 255
     * gives "ff").
     */
    public String nextSessionId() {
        return new BigInteger(130, random).toString(16);
    }


    /**
     * Length is taken from the untrimmed text: a single space passes, and 21 characters including
     * spaces fail the 20-character limit.
     */
    private boolean validatefirstname() {

        if (first_name_edit.getText().toString().isEmpty()) {
            firstname_layout.setError(null);
            firstname_layout.setError(getResources().getString(R.string.err_msg_first_name));
            return false;
        } else if (first_name_edit.getText().toString().length() > 20) {
            firstname_layout.setError(null);
            firstname_layout.setError(getResources().getString(R.string.reg_err_fn));
            return false;
        } else {
            firstname_layout.setError(null);
            return true;
        }
    }

    /**
     * An empty current-location field is reported through the reg_drop_location_input wrapper, not
     * a wrapper of current_loc itself.
     */
    private boolean validatecurrentloc() {
        if (current_loc.getText().toString().isEmpty()) {
            reg_drop_location_input.setError(null);
            reg_drop_location_input.setError(getResources().getString(R.string.err_msg_loc));
            return false;
        } else {
            reg_drop_location_input.setError(null);
            return true;
        }
    }

    /**
     * Fails while no gender radio has been checked, and reports it with a toast instead of a field
     * error.
     */
    private boolean validateGenderype() {
        if (gender_type.isEmpty()) {
            Toast.makeText(this, "Please Select Gender", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private boolean validateRegistertype() {
        return true;
    }

    /**
     * Same rules as the first name, reusing the same over-length message.
     */
    private boolean validatelastname() {
        if (last_name_edit.getText().toString().isEmpty()) {
            lastname_layout.setError(null);
            lastname_layout.setError(getResources().getString(R.string.err_msg_last_name));
            return false;
        } else if (last_name_edit.getText().toString().length() > 20) {
            lastname_layout.setError(null);
            lastname_layout.setError(getResources().getString(R.string.reg_err_fn));
            return false;
        } else {
            lastname_layout.setError(null);
            return true;
        }
    }

    private boolean validateEmail() {
        final String email_str = email_edit.getText().toString().trim();
        if ((email_str.isEmpty()) || !isValidEmail(email_str)) {
            email_layout.setError(null);
            email_layout.setError(getString(R.string.err_msg_email_id));
            email_layout.requestFocus();
            return false;
        } else {
            email_layout.setError(null);
            return true;
        }
    }

    /**
     * Requires at least one digit, one uppercase letter, one of @#$%^&+=!, no whitespace anywhere
     * and at least four characters. "Ab1@" matches; "ab1@" fails for lack of an uppercase letter.
     */
    public static boolean isValidPassword(final String password) {

        Pattern pattern;
        Matcher matcher;

        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$";

        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();

    }

    /**
     * The length test uses the untrimmed text and the empty test uses the trimmed text. "abc"
     * fails on length, while six spaces pass the length test but fail once trimmed.
     */
    private boolean validatePassword() {
        String pass_str = password_edit.getText().toString().trim();
        if (password_edit.getText().toString().length() < 6) {
            password_layout.setError(null);
            password_layout.setError(getResources().getString(R.string.err_msg_password));
            password_layout.requestFocus();
            return false;
        } else if (pass_str.isEmpty()) {
            password_layout.setError(null);
            password_layout.setError(getResources().getString(R.string.err_msg_password));
            password_layout.requestFocus();
            return false;
        } else {
            password_layout.setError(null);
            return true;
        }

    }

    /**
     * Performs the same picker check as validatePhoneNumber and writes its error into the separate
     * mobile_error_txt view rather than a TextInputLayout.
     */
    private boolean validcountry() {
        boolean isValid = countryCodePicker.isValidFullNumber();
        Log.e("validate", String.valueOf(isValid));
        if (!isValid) {
            mobile_error_txt.setText(getString(R.string.err_valid_phone_no));
            mobileno_layout.requestFocus();
            return false;
        } else {
            mobile_error_txt.setText("");

            return true;
        }

    }

    /**
     * Sets or clears the error text and returns the picker's verdict, so the sign-up sequence can
     * stop on it.
     */
    private boolean validatePhoneNumber() {
        boolean isValid = countryCodePicker.isValidFullNumber();
        if (!isValid) {
            mobile_error_txt.setText(getString(R.string.err_valid_phone_no));
            mobileno_layout.requestFocus();
        } else {
            mobile_error_txt.setText("");
        }
        return isValid;
    }

    /**
     * setError on the CheckBox shows the error icon beside it; clearFocus on success moves focus
     * away from it.
     */
    private boolean validateTermsConds() {
        if (!cb_terms_conds.isChecked()) {
            cb_terms_conds.setError(null);
            cb_terms_conds.setError(getString(R.string.err_msg_checkbox));
            cb_terms_conds.requestFocus();
            return false;
        } else {
            cb_terms_conds.setError(null);
            cb_terms_conds.clearFocus();
            return true;
        }
    }

    private boolean validateregistertype() {
        if (!register_type_radio_group.isActivated()) {
            radiocorporate.setError(null);
            radiocorporate.setError(getString(R.string.err_msg_checkbox));
            radiocorporate.requestFocus();
            return false;
        } else {
            radiocorporate.setError(null);
            radiocorporate.clearFocus();
            return true;
        }
    }

    /**
     * One watcher per field; the stored view's ID chooses which validator runs.
     */
    private class MyTextWatcher implements TextWatcher {
        private final View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int aftter) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // IDs not listed here do nothing on change.
            switch (view.getId()) {
                case R.id.reg_first_name:
                    validatefirstname();
                    break;
                case R.id.reg_last_name:
                    validatelastname();
                    break;
                case R.id.reg_phone:
                    validatePhoneNumber();
                    break;
                case R.id.reg_email:
                    validateEmail();
                    break;
                case R.id.reg_password:
                    validatePassword();
                    break;
                case R.id.reg_confirm_password:
                    validconfirmpaasword();
                    break;
            }
        }
    }

    private boolean isValidEmail(String email) {
        // TextUtils.isEmpty also returns true for null, so a null input yields false before the
        // pattern runs.
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean isValidPhoneNumber(String phoneno) {
        // Patterns.PHONE is a loose pattern of digits, spaces and common separators and does not
        // check the number against any country.
        return !TextUtils.isEmpty(phoneno) && android.util.Patterns.PHONE.matcher(phoneno).matches();
    }

    // Otp API
    private void getOtp() {
        // Reads the customer ID that the registration success path stored just before calling
        // this. Only a non-null body with getHttpCode() == 200 moves on; any other code shows the
        // generic error toast.
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            Log.e("customer", "-" + loginPrefManager.getCustomerID());
            Call<Register_Otp> call =
                    apiService.registerptpprocess(loginPrefManager.getCustomerID());

            call.enqueue(new Callback<Register_Otp>() {

                @Override
                public void onResponse(@NonNull Call<Register_Otp> call, @NonNull Response<Register_Otp> response) {

                    try {
                        circularProgressBar.dismiss();

                        if (response.body() != null && response.body().getHttpCode() == 200) {
                            // The OTP entry dialog opens only after the user acknowledges this
                            // alert.
                            showOtpSendAlert();
                        } else {
                            showShortToastMessage(getString(R.string.error_api));
                        }

                    } catch (Exception e) {

                        circularProgressBar.dismiss();
                        Log.e("onResponse", "Exception" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Register_Otp> call, @NonNull Throwable t) {
                    showShortToastMessage(getString(R.string.error_api));
                    circularProgressBar.dismiss();
                }
            });
        } catch (Exception e) {
            // Covers failures while building or enqueueing the call, which happen before any
            // callback exists to dismiss the progress bar.
            circularProgressBar.dismiss();
            Log.e("Otp exception", "Exception" + e.getMessage());

        }
    }

    private void AleartDialogCallMethod(String msg, int status) {

        // A new dialog is built on each call, and the field keeps only the most recent one.
        loginAleartDialogView = new LoginAleartDialogView(RegistrationActivity.this, msg, status);
        loginAleartDialogView.show();
    }

    private void showOtpSendAlert() {
        new LoginAleartDialogView(this, getString(R.string.verify_phone),
                new LoginAleartDialogView.OnClickListener() {
                    @Override
                    public void onClick() {
                        OTPScreenDialogViewCall();
                    }
                }).show();
    }

    /**
     * setCancelable(false) and setCanceledOnTouchOutside(false) stop back presses and outside taps
     * from dismissing the dialog.
     */
    public void OTPScreenDialogViewCall() {
        oneTimePassWordDialogView = new OneTimePassWordDialogView(this, R.style.Theme_AppCompat_Translucent1, new OneTimePassWordDialogView.OnetimePasswordInterface() {
            @Override
            public void getOtpVerificationMethod(String otp) {
                Log.e("result", "" + otp);
                oneTimePassWordDialogView.dismiss();

                showShortToastMessage(getString(R.string.regiter_succes));
                // finish() only schedules the activity's destruction, so the preference writes and
                // startActivity below still run. NEW_TASK with CLEAR_TASK removes the existing
                // stack, so back does not return to registration.
                RegistrationActivity.this.finish();

                loginPrefManager.setStringValue("terms", "1");
                // "user_id" takes the email saved on registration success.
                loginPrefManager.setStringValue("user_id", "" + loginPrefManager.getStringValue("email_text"));
                startActivity(new Intent(RegistrationActivity.this, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }


        });
        oneTimePassWordDialogView.setCanceledOnTouchOutside(false);
        oneTimePassWordDialogView.setCancelable(false);
        oneTimePassWordDialogView.show();
    }

    /**
     * Reads one GPS fix and shows the reverse-geocoded first address line in current_loc.
     */
    private void oncurrentlocationoncall() {
        GPSTracker gpsTracker = new GPSTracker(this);

        if (gpsTracker.canGetLocation()) {
            double lattitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            pickup_latlng = new LatLng(lattitude, longitude);
            // Returns silently when neither fine nor coarse location is granted; no permission
            // request is made here.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            geocoder = new Geocoder(this, Locale.getDefault());
            lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            try {
                // Asks for at most one result; an IOException from an unavailable geocoder service
                // is caught below and only printed.
                addresses = geocoder.getFromLocation(lattitude, longitude, 1);

                Log.e("latiiiiii", "====" + lattitude);
                Log.e("longiiii", "====" + longitude);
                // The geocoder may find no address for the position
                if (addresses == null || addresses.isEmpty()) {
                    return;
                }
                // This local shadows the address field, so the field used by location validation
                // is not updated.
                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName(); // Only if available else return NULL

                Log.e("hhsfhbsdhb", "====" + addresses);
                // Only the first address line is shown; the other parts read above are not placed
                // in any view.
                current_loc.setText(address);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // When no location is available only the log line runs, and the field keeps its
            // previous text.
            Log.e("hhsfhbsdhb", "====" + addresses);

        }
    }

    /**
     * Callback contract for reporting a chosen place: its text, latitude, longitude and two
     * further strings.
     */
    public interface AddLocationInterface {

        void addressselected(String place, double latitude, double longitude, String item, String s);

    }

}
