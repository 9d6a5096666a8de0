/*
 * Runs the customer's profile screen. It loads the profile from the server into an editable form
 * and checks the edited fields before sending an update. It also lets the customer replace the
 * profile picture, either through a pick dialog that reads the EXIF orientation and uploads the
 * file or through an ImagePicker result, or delete it. It fills a location field by
 * reverse-geocoding the device's GPS position. The steps share state through loginPrefManager keys
 * such as customer_id, country_code and pickup_latitude, and through the bmp field, which holds
 * the decoded picture that is shown once an upload succeeds. Every server reply that succeeds ends
 * by calling getProfileData again so the form shows what the server holds.
 */
package com.rentalix.customer.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.maps.android.SphericalUtil;
import com.hbb20.CountryCodePicker;
import com.rentalix.customer.CustomDialogView.LoginAleartDialogView;
import com.rentalix.customer.CustomViews.CircleImageView;
import com.rentalix.customer.CustomViews.ImagePicker;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.Deleteprofpic.DeleteProfilePic;
import com.rentalix.customer.ModelClass.ProfileApi.ProfUpdateReq;
import com.rentalix.customer.ModelClass.ProfileDataApi.ProfileData;
import com.rentalix.customer.ModelClass.ProfileImage.UploadProfileImage;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.GPSTracker;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.enums.EPickType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses loginPrefManager, apiService, circularProgressBar, customer_image_url, permissionHelper and
 * showShortToastMessage, none of which are declared in this class, so they come from
 * LocalizationActivity or one of its ancestors.
 */
public class ProfileActivity extends LocalizationActivity {


    private final static int GOOGLE_API_CLIENT_ID = 0;

    Toolbar profile_toolbar;
    TextView profile_toolbar_text,mobile_error_txt;
    ImageView del_lay;

    LinearLayout splash_layout;
    RadioGroup register_type_radio_group,gender_type_group;
    RadioButton radioindividual, radiocorporate,radiomale,radiofemale;
    Button change_password_btn, update_btn;
    TextInputLayout firstname_layout, lastname_layout, mobileno_layout, password_layout,email_layout,prof_drop_location_input;

    EditText first_name_edit, last_name_edit, mobile_number_edit, password_edit, email_edit,current_loc;

    Bitmap bmp, selected_photo,photo;
    private CircleImageView profile_pic;
    private ProgressBar  progressBar;
    private ImageView camera_ic;
    File signUpProfImgFile;
    /**
     * Empty until a gender radio becomes checked, then "1" for male or "2" for female, and it is
     * sent unchanged in the update. A RadioGroup also reports setChecked calls made in code, so
     * loading the profile sets this value too.
     */
    String gender_type = "";
    CountryCodePicker countryCodePicker;
    private static final String LOG_TAG = "ProfileActivity";
    private GoogleApiClient mGoogleApiClient;
    /**
     * Static, so every instance shares it, and Intilizeview replaces it with a square made by
     * toBounds.
     */
    private static LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));

    Matrix matrix;
    /**
     * Builds a square box around center whose sides are each 2 * radius metres. The corner
     * distance is the half-diagonal, radius * sqrt(2), taken along heading 225 (south-west) and
     * heading 45 (north-east), with headings in degrees clockwise from north. For example, radius
     * 50000 gives corners about 70711 m away and a box about 100 km across.
     */
    public LatLngBounds toBounds(LatLng center, double radius) {
        double distanceFromCenterToCorner = radius * Math.sqrt(2.0);
        LatLng southwestCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0);
        LatLng northeastCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0);
        return new LatLngBounds(southwestCorner, northeastCorner);
    }

    /**
     * Set by oncurrentlocationoncall to the last GPS fix it read.
     */
    private LatLng pickup_latlng;
    /**
     * These stay 0 unless the pickup_latitude preference has a value when Intilizeview runs.
     */
    private double pickupLatitude,pickupLongitude;
    List<Address> addresses;
    Geocoder geocoder;
    LocationManager lm;
    private String address="";
    private TextInputLayout name_input,no_input;
    private TextInputLayout location_input;
    private AutoCompleteTextView location_name;
    private EditText receiver_no,reciver_name;
    LoginAleartDialogView loginAleartDialogView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_profile);
        del_lay = findViewById(R.id.del_lay);
        Intilizetoolbarview();
        // Binds the form and starts the asynchronous profile load, so the fields fill in later,
        // when the reply arrives.
        Intilizeview();
        // Fills the location field once on open. Tapping the field repeats the same lookup.
        oncurrentlocationoncall();


        del_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletealert();
            }
        });
        current_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oncurrentlocationoncall();
            }
        });
    }
    /**
     * Sets up the toolbar with a back arrow, picks a mirrored arrow for Arabic, and makes
     * navigation act as the back key.
     */
    private void Intilizetoolbarview() {
        profile_toolbar = findViewById(R.id.profile_app_bar);
        profile_toolbar.setNavigationIcon(R.drawable.arrow);
        setSupportActionBar(profile_toolbar);
        profile_toolbar_text = findViewById(R.id.toolbartext);
        profile_toolbar_text.setText(getResources().getString(R.string.nav_profile));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        String language= LanguageSetting.getLanguage();
        // Arabic is laid out right-to-left, so the arrow drawable is swapped to point the other
        // way.
        if (language.equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ar_back_arrow);
        } else{
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow);
        }

     profile_toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Asks before deleting. Yes sends the delete, which reloads the profile once it is done; no
     * only closes the dialog.
     */
    private void deletealert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.delete_dialog_message);
        alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which){
                getdeleteProfilepic();
                dialog.dismiss();
            }
        });
        alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which){
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Reads the stored pickup coordinates and binds every form view. It attaches live validators
     * to the name and phone fields, sets the country picker's language, starts the profile load,
     * and wires the click and gender listeners.
     */
    private void Intilizeview() {
        // A 50000 m radius gives a box about 100 km across, centred on whatever pickupLatitude and
        // pickupLongitude hold at the moment this line runs.
        BOUNDS_MOUNTAIN_VIEW = toBounds(new LatLng(pickupLatitude,
                pickupLongitude), 50000);
        // Home stores both pickup keys once it knows the device's position; until then (no
        // location permission or fix) they are empty and both coordinates stay 0.
        if (!loginPrefManager.getStringValue("pickup_latitude").isEmpty()) {
            // parseDouble throws on text that is not a number. The longitude key is read without
            // its own empty check, so this relies on both keys being stored together.
            pickupLatitude = Double.parseDouble(loginPrefManager.getStringValue("pickup_latitude"));
            pickupLongitude = Double.parseDouble(loginPrefManager.getStringValue("pickup_longitude"));
        }

        change_password_btn = findViewById(R.id.change_password_btn);
        update_btn = findViewById(R.id.update_profile_btn);

        current_loc = findViewById(R.id.current_loc);
        location_name = findViewById(R.id.profile_address);
        
        register_type_radio_group = findViewById(R.id.register_type_group);
        radioindividual = findViewById(R.id.radioindividual);
        radiocorporate = findViewById(R.id.radiocorporate);

        gender_type_group = findViewById(R.id.gender_type_group);
        radiomale = findViewById(R.id.radiomale);
        radiofemale = findViewById(R.id.radiofemale);
        firstname_layout = findViewById(R.id.profile_first_name_input);
        lastname_layout = findViewById(R.id.profile_last_name_input);
        mobileno_layout = findViewById(R.id.profile_country_code);
        password_layout = findViewById(R.id.profile_password_input);
        email_layout = findViewById(R.id.profile_email_input);
        prof_drop_location_input = findViewById(R.id.prof_drop_location_input);
        // The password is not edited on this screen; the change_password_btn opens a separate
        // screen for that.
        password_layout.setVisibility(View.GONE);
        first_name_edit = findViewById(R.id.profile_first_name);
        last_name_edit = findViewById(R.id.profile_last_name);
        mobile_number_edit = findViewById(R.id.profile_phone);
        password_edit = findViewById(R.id.profile_password);
        email_edit = findViewById(R.id.profile_email);
        mobile_error_txt = findViewById(R.id.error_txt);
        progressBar = findViewById(R.id.progressBar);
        profile_pic = findViewById(R.id.customer_pic);
        camera_ic = findViewById(R.id.camera_ic);
        password_edit.setVisibility(View.GONE);
        // Each watcher revalidates its field after every edit, so the error message follows the
        // typing.
        first_name_edit.addTextChangedListener(new ProfileActivity.MyTextWatcher(first_name_edit));
        last_name_edit.addTextChangedListener(new ProfileActivity.MyTextWatcher(last_name_edit));
        mobile_number_edit.addTextChangedListener(new ProfileActivity.MyTextWatcher(mobile_number_edit));
        // afterTextChanged has no case for the password field's id, so this watcher changes
        // nothing.
        password_edit.addTextChangedListener(new ProfileActivity.MyTextWatcher(password_edit));

        matrix = new Matrix();
        matrix.postRotate(30);
        countryCodePicker = findViewById(R.id.country_code);
        // The listeners attached below are in place before this request's callback can run,
        // because Retrofit delivers the callback on the main thread after this method returns.
        getProfileData();
        // Only "en" and "ar" change the picker's language; any other stored value leaves its
        // default.
        if (loginPrefManager.getStringValue("Lang").equals("en")) {
            countryCodePicker.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH);
        }
        if (loginPrefManager.getStringValue("Lang").equals("ar")) {
            countryCodePicker.changeDefaultLanguage(CountryCodePicker.Language.ARABIC);
        }
        // Links the picker to the phone field, so isValidFullNumber checks the selected dialing
        // code together with the typed number.
        countryCodePicker.registerCarrierNumberEditText(mobile_number_edit);
        onclickevents();
        addgenderListenerOnButton();

    }


    /**
     * Keeps gender_type in step with the checked radio button. An id other than the two radios
     * leaves gender_type unchanged.
     */
    public void addgenderListenerOnButton() {
        gender_type_group.setOnCheckedChangeListener((group, checkedId) -> {
            // checkedId is the RadioButton selected
            switch (checkedId) {
                case R.id.radiofemale:
                    gender_type = "2";
                    Log.e("register_type", "2");

                    break;
                case R.id.radiomale:
                    gender_type = "1";
                    Log.e("register_type", "1");
                    break;

            }
        });


    }

    private void onclickevents() {

        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT set, the password screen is brought forward if it is
        // already running.
        change_password_btn.setOnClickListener(v -> startActivity(new Intent(ProfileActivity.this, ChangePassword.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)));

        update_btn.setOnClickListener(v -> ValidateUpdate());

        // Tapping the picture opens the gallery-or-camera dialog. showImageSelection is reached
        // only through the camera-permission success path.
        profile_pic.setOnClickListener(v -> showAttachmentDialog());
    }



    private void showImageSelection() {
        // Asks ImagePicker for at least 200 by 200 pixels; its result returns through
        // onActivityResult with request code 234.
        ImagePicker.setMinQuality(200, 200);
        ImagePicker.pickImage(ProfileActivity.this, "" + getString(R.string.pick_image_intent_text));
    }
    /**
     * Opens a dialog offering gallery or camera. For the chosen file it reads the EXIF
     * orientation, decodes the image at half size and rotates it upright into bmp, then uploads
     * the original file.
     */
    private void showAttachmentDialog() {
        PickImageDialog.build(new PickSetup()
                        .setTitle("Select Method")
                        .setFlip(false)
                        .setPickTypes(EPickType.GALLERY,EPickType.CAMERA)
                        .setCameraButtonText("CAMERA")
                        .setGalleryButtonText("GALLERY")
                        .setIconGravity(Gravity.START)
                        .setButtonOrientation(LinearLayout.VERTICAL)
                        .setSystemDialog(true))
                .setOnPickResult(r -> {


                    // This is the file path the picked image lives at; it is both read for EXIF
                    // and uploaded.
                    String path = (r.getPath());
                    File imgFile = new  File(path);

                    photo = r.getBitmap();

                    ExifInterface ei = null;
                    try {
                        ei = new ExifInterface(imgFile.getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A file that cannot be opened cannot be decoded or uploaded either.
                    if (ei == null) return;
                    // When the tag is missing, ORIENTATION_NORMAL is returned, which leaves rotate
                    // at 0.
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);


                    int rotate = 0;

                    // Only the three plain rotations are handled; mirrored or transposed
                    // orientations fall through with rotate 0.
                    switch (orientation) {

                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                    }

                    android.graphics.Matrix matrix = new android.graphics.Matrix();
                    matrix.postRotate(rotate);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 halves both sides, so there are a quarter as many pixels;
                    // for example, a 4000x3000 photo decodes to 2000x1500.
                    options.inSampleSize = 2;

                    try (FileInputStream in = new FileInputStream(imgFile)) {
                        this.bmp = BitmapFactory.decodeStream(in, null,options);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Applies the rotation with filtering. At 90 degrees the 2000x1500 example
                    // becomes 1500x2000, so the picture stands upright.
                    bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                    this.bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);



                    // The server gets the file exactly as picked, unrotated and at full size. The
                    // rotated bmp is only what the screen shows after the upload succeeds.
                    uploaddocumentmethod(imgFile);

                    Log.d("path", path);

                    Log.e("pick result " , r.getPath()+"/"+path);
                }).show(this);
    }



    /**
     * Checks the form and sends the update. The combined test returns early only when all four
     * checks fail; in every other case the checks below run one by one and the first failure stops
     * the update. The phone number is checked twice, once by validatePhoneNumber and once by
     * validcountry.
     */
    private void ValidateUpdate() {
        if (!validatefirstname() && !validatelastname() && !validateEmail() && !validatePhoneNumber()) {
            return;
        } else {


            if (!validatefirstname()) {
                return;
            }
            if (!validatelastname()) {
                return;
            }
            if (!validateEmail()) {
                return;
            }
            if (!validatePhoneNumber()) {
                return;
            }
            if (!validcountry()) {
                return;
            }


            Log.e("firsname", first_name_edit.getText().toString().trim());
            Log.e("last_name_text", last_name_edit.getText().toString().trim());
            Log.e("password_text_view", password_edit.getText().toString().trim());
            Log.e("loginPrefManager", loginPrefManager.getStringValue("device_id"));
            Log.e("device_token", loginPrefManager.getStringValue("device_token"));
            Log.e("countryCodePicker", countryCodePicker.getSelectedCountryCodeWithPlus());
            Log.e("mob_num_text", mobile_number_edit.getText().toString().trim());
            Log.e("Adress", current_loc.getText().toString());
            Log.e("lat", String.valueOf(pickupLatitude));
            Log.e("long", String.valueOf(pickupLongitude));
            Log.e("getCustomerID", loginPrefManager.getCustomerID());



            // These preferences are written before the request, so they hold the new values even
            // if the server then rejects the update.
            loginPrefManager.setStringValue("country_code",countryCodePicker.getSelectedCountryCodeWithPlus());
            loginPrefManager.setStringValue("new_no",mobile_number_edit.getText().toString().trim());
            try {

                if (circularProgressBar != null) {
                    circularProgressBar.show();
                }
                // Sends the untrimmed field texts. The email is sent even when its layout is
                // hidden, and then it is the empty text loaded from the profile.
                apiService.UpdateProfileDataRequest(
                        loginPrefManager.getCustomerID(),
                        first_name_edit.getText().toString(),
                        last_name_edit.getText().toString(),
                        mobile_number_edit.getText().toString(),
                        email_edit.getText().toString(),
                        gender_type
                ).enqueue(new Callback<ProfUpdateReq>() {
                    @Override
                    public void onResponse(Call<ProfUpdateReq> call, Response<ProfUpdateReq> response) {
                        try {
                            circularProgressBar.dismiss();

                            // Retrofit's body() is null for a status that is not 2xx, so that case
                            // throws here, lands in the catch and shows the generic API error.
                            if (response.body().getHttpCode() == 200) {
                                // Reloads the profile so the form and the stored user_name,
                                // user_mobile and user_email match what the server saved.
                                getProfileData();
                                Toast.makeText(ProfileActivity.this,getString(R.string.profile_update_success),Toast.LENGTH_SHORT).show();

                            } else {
                                // A 200 status from the server with a different httpCode shows the
                                // server's own message in a dialog.
                                AleartDialogCallMethod(response.body().getMsg(),0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToastMessage(getString(R.string.error_api));
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfUpdateReq> call, Throwable t) {
                        circularProgressBar.dismiss();
                        showShortToastMessage(getString(R.string.error_api));

                    }
                });
            } catch (Exception e) {
                circularProgressBar.dismiss();
                Log.e("exception", e.getMessage());
            }

        }
    }

    /**
     * Fails when the first name is empty or over 20 characters. The length is taken before
     * trimming, so spaces count; 21 characters fails and 20 passes. Clearing the error first makes
     * a repeated message show again.
     */
    private boolean validatefirstname() {
        if (first_name_edit.getText().toString().isEmpty()) {
            firstname_layout.setError(null);
            firstname_layout.setError(getResources().getString(R.string.err_msg_name));
            return false;
        } else if (first_name_edit.getText().toString().length() > 20) {
            firstname_layout.setError(null);
            firstname_layout.setError(getResources().getString(R.string.reg_err_fn));
            return false;
        } else {
            firstname_layout.setError(null);
        }

        return true;
    }
    /**
     * Fails on an empty location text and marks the location layout with an error; it passes on
     * any other text.
     */
    private boolean validatecurrentloc() {

        if (current_loc.getText().toString().isEmpty()) {
            prof_drop_location_input.setError(null);
            prof_drop_location_input.setError(getResources().getString(R.string.err_msg_loc));
            return false;
        } else {
            prof_drop_location_input.setError(null);
        }

        return true;
    }

    /**
     * Same rule as validatefirstname, applied to the last name: empty or longer than 20 characters
     * fails.
     */
    private boolean validatelastname() {
        if (last_name_edit.getText().toString().isEmpty()) {
            lastname_layout.setError(null);
            lastname_layout.setError(getResources().getString(R.string.err_msg_name));
            return false;
        } else if (last_name_edit.getText().toString().length() > 20) {
            lastname_layout.setError(null);
            lastname_layout.setError(getResources().getString(R.string.reg_err_fn));
            return false;
        } else {
            lastname_layout.setError(null);
        }

        return true;
    }

    /**
     * Valid only when the picker accepts the full number made of the dialing code and the linked
     * field. On failure it writes the message into the separate error text and moves focus to the
     * phone layout.
     */
    private boolean validatePhoneNumber() {

        boolean isValidPhone = countryCodePicker.isValidFullNumber();
        if (!isValidPhone) {
            mobile_error_txt.setText(getString(R.string.err_valid_phone_no));
            mobileno_layout.requestFocus();
        } else {
            mobile_error_txt.setText("");
        }


        return isValidPhone;
    }



    /**
     * Runs the same picker check again, with a log line, as the last step of ValidateUpdate.
     */
    private boolean validcountry() {

       boolean isValidPhone = countryCodePicker.isValidFullNumber();
        Log.e("validate", String.valueOf(isValidPhone));
        if (!isValidPhone ) {
            mobile_error_txt.setText(getString(R.string.err_valid_phone_no));
            mobileno_layout.requestFocus();
            return false;
        } else {
            mobile_error_txt.setText("");

        }


        return true;
    }

    /**
     * Patterns.PHONE accepts a loose set of digit and separator sequences; empty or null text
     * fails.
     */
    private boolean isValidPhoneNumber(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.PHONE.matcher(target).matches();
        }
    }

    /**
     * The email is trimmed before checking, and an empty one fails. An update therefore needs a
     * well-formed address, unless the field is hidden because the customer has none.
     */
    private boolean validateEmail() {
        String email = email_edit.getText().toString().trim();
        if (email_layout.getVisibility() == View.GONE || (!email.isEmpty() && isValidEmail(email))) {
            email_layout.setError(null);
            return true;
        } else {
            email_layout.setError(null);
            email_layout.setError(getString(R.string.err_msg_email_id));
            email_layout.requestFocus();
            return false;
        }
    }

    /**
     * Empty or null text fails before the EMAIL_ADDRESS pattern is applied.
     */
    private boolean isValidEmail(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    //Profile Data get
    private void getProfileData() {


        // Loads the profile into the form. It runs when the screen opens, after a successful
        // update and after a successful picture delete.
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            Log.e("custoemr_id", loginPrefManager.getStringValue("customer_id")+"");
            apiService.getProfileData(loginPrefManager.getStringValue("customer_id")).enqueue(new Callback<ProfileData>() {
                @Override
                public void onResponse(Call<ProfileData> call, Response<ProfileData> response) {
                    try {
                        circularProgressBar.dismiss();
                        if (response.body().getHttpCode() == 200) {
                            // The server's minimum and maximum values are stored in preferences,
                            // not shown on this screen.
                            loginPrefManager.setMinQuantity(response.body().getMin_value());
                            loginPrefManager.setMaxQuantity(response.body().getMax_value());


                            mobile_number_edit.setText(response.body().getResData().getMobileNumber());
                            first_name_edit.setText(response.body().getResData().getFirstname());
                            last_name_edit.setText(response.body().getResData().getLastname());
                            // The trim removes the joining space when one name part is empty; for
                            // example, "Ana" and "" give "Ana".
                            loginPrefManager.setStringValue("user_name", (response.body().getResData().getFirstname() + " " + response.body().getResData().getLastname()).trim());
                            loginPrefManager.setStringValue("user_mobile", response.body().getResData().getMobileNumber());
                            loginPrefManager.setStringValue("user_email", response.body().getResData().getEmailId());
                            // This must be assigned before getprofileimage below, which reads it.
                            customer_image_url = response.body().getResData().getProfileImage();
                            // "1" checks male and any other non-empty value checks female. A null
                            // or empty gender leaves both radios as they were.
                            if (response.body().getResData().getGender()!=null && !response.body().getResData().getGender().isEmpty()) {
                                if (response.body().getResData().getGender().equals("1")) {
                                    radiomale.setChecked(true);
                                    radiofemale.setChecked(false);
                                } else {
                                    radiomale.setChecked(false);
                                    radiofemale.setChecked(true);
                                }
                            }

                            // The delete control is shown after every successful load, even when
                            // the profile has no picture.
                            del_lay.setVisibility(View.VISIBLE);
                            getprofileimage();
                            // A profile without an email hides the email field, which also makes
                            // validateEmail pass. A null email would throw here, and the catch
                            // would skip the steps after it.
                            if (response.body().getResData().getEmailId().equals("")) {
                                email_layout.setVisibility(View.GONE);
                            } else {
                                email_layout.setVisibility(View.VISIBLE);
                            }

                            // A facebookStatus of 1 hides password change and 0 shows it; any
                            // other value leaves the button as it was.
                            if (response.body().getResData().getFacebookStatus() == 1) {
                                change_password_btn.setVisibility(View.GONE);
                            } else if (response.body().getResData().getFacebookStatus() == 0) {
                                change_password_btn.setVisibility(View.VISIBLE);
                            }
                            email_edit.setText(response.body().getResData().getEmailId());
                            loginPrefManager.setStringValue("country_code",response.body().getResData().getCountryCode());
                            // parseInt turns the stored code into the picker's dialing code, and
                            // text that is not a number throws into the catch below. Because the
                            // picker is linked to the phone field, later phone checks use this
                            // country.
                            countryCodePicker.setCountryForPhoneCode(Integer.parseInt(response.body().getResData().getCountryCode()));
                        } else {
                            // A non-200 httpCode is only logged, so the form keeps whatever it
                            // showed before.
                            Log.e("response", response.body().getMsg()+"");
                        }
                    } catch (Exception e) {
                        Log.e("Exception zero", e.getMessage() + "");
                    }
                }

                @Override
                public void onFailure(Call<ProfileData> call, Throwable t) {
                    circularProgressBar.dismiss();
                    showShortToastMessage(getString(R.string.error_api));
                }
            });
        } catch (Exception e) {
            circularProgressBar.dismiss();
            Log.e("Exception one", e.getMessage() + "");
        }

    }


    /**
     * Creates a new dialog on every call and replaces the reference to the previous one.
     */
    private void AleartDialogCallMethod(String message, int flag){
        loginAleartDialogView = new LoginAleartDialogView(this, message,flag);
        loginAleartDialogView.show();
    }

    //Profile Data DELETE
    private void getdeleteProfilepic() {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            Log.e("custoemrf_id", loginPrefManager.getStringValue("customer_id")+"");
            apiService.delprofilepic(loginPrefManager.getStringValue("customer_id")).enqueue(new Callback<DeleteProfilePic>() {
                @Override
                public void onResponse(Call<DeleteProfilePic> call, Response<DeleteProfilePic> response) {
                    try {
                        circularProgressBar.dismiss();
                        if (response.body().getHttpCode() == 200) {
                            showShortToastMessage(response.body().getMsg());
                            // Reloading shows the server's state afterwards; an empty image URL
                            // makes addphoto show the default user drawable.
                            getProfileData();
                        } else {
                            showShortToastMessage(response.body().getMsg());

                        }
                    } catch (Exception e) {
                        // An exception here, such as a null body on a status that is not 2xx, is
                        // only printed, and the customer sees no message.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<DeleteProfilePic> call, Throwable t) {
                    circularProgressBar.dismiss();
                    showShortToastMessage(getString(R.string.error_api));
                }
            });
        } catch (Exception e) {
            circularProgressBar.dismiss();
            Log.e("Exception one", e.getMessage() + "");
        }

    }


    //currect loc

    private void oncurrentlocationoncall() {
        GPSTracker gpsTracker = new GPSTracker(this);
        if(gpsTracker.canGetLocation()){
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            pickup_latlng = new LatLng(latitude, longitude);

            // The fix and pickup_latlng are taken before this check, so pickup_latlng updates even
            // when permission is missing and the field is not filled.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;

            }

            geocoder = new Geocoder(this, Locale.getDefault());
            lm = (LocationManager) getApplicationContext().getSystemService(this.LOCATION_SERVICE);
            try {
                // Asks for at most one match. An empty result makes get(0) throw
                // IndexOutOfBoundsException, and a geocoder I/O error also lands in the catch.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                String addressLine = addresses.get(0).getAddressLine(0);
                addresses.get(0).getLocality();
                addresses.get(0).getAdminArea();
                addresses.get(0).getCountryName();
                addresses.get(0).getPostalCode();
                addresses.get(0).getFeatureName();

                current_loc.setText(addressLine);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {

            Log.e("hhsfhbsdhb", "====" + addresses);
        }

    }

    /**
     * Catches exceptions from addphoto, for example a null URL failing at isEmpty. In that case
     * the visibility changes at the end of addphoto do not run.
     */
    private void getprofileimage() {
        try {
            addphoto(customer_image_url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty URL shows the bundled user drawable; otherwise Glide loads the URL asynchronously
     * into the view. Either way the spinner is hidden and the picture and camera icon are shown.
     */
    private void addphoto(String imageUrl) {
        if (!imageUrl.isEmpty()) {
            Glide.with(this).load(imageUrl).into(profile_pic);
        } else {
            profile_pic.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.user));

        }
        progressBar.setVisibility(View.GONE);
        profile_pic.setVisibility(View.VISIBLE);
        camera_ic.setVisibility(View.VISIBLE);
    }


    /**
     * Uploads the picture as a multipart request with two parts: the customer id as text and the
     * file under the field name profile_image, keeping the file's own name.
     */
    private void uploaddocumentmethod( File imgFile) {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            // This takes the id from getCustomerID(), while the profile load and delete read the
            // customer_id preference.
            RequestBody userid = RequestBody.create(MediaType.parse("multipart/form-data"), loginPrefManager.getCustomerID()+"");
            RequestBody profiletype = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
            MultipartBody.Part productimage = MultipartBody.Part.createFormData("profile_image", imgFile.getName(), profiletype);
            Log.e("profiletype", "-" + imgFile);



            apiService.uploadprofileimage(
                    userid,
                    productimage
            ).enqueue(new Callback<UploadProfileImage>() {
                @Override
                public void onResponse(Call<UploadProfileImage> call, Response<UploadProfileImage> response) {
                    try {
                        circularProgressBar.dismiss();
                        if (response.body().getHttpCode() == 200) {
                            AleartDialogCallMethod(getString(R.string.profile_img_update_success),0);
                            // Shows bmp, the half-size rotated decode that showAttachmentDialog
                            // made before the upload.
                            profile_pic.setImageBitmap(bmp);

                        } else {
                            AleartDialogCallMethod(""+response.body().getMsg(),0);
                        }
                    } catch (Exception e) {
                        circularProgressBar.dismiss();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<UploadProfileImage> call, Throwable t) {
                    // A network failure only hides the spinner, and the customer sees no message.
                    circularProgressBar.dismiss();
                }
            });
        }catch (Exception e){
            Log.e("exception", e.getMessage());
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 234 is the request code used by ImagePicker
            if (requestCode == 234) {
                Bitmap selPhoto = ImagePicker.getImageFromResult(ProfileActivity.this, requestCode, resultCode, data);
                signUpProfImgFile = getOutputMediaFile(selPhoto);
                if (selPhoto != null) {
                    uploaddocumentmethod(signUpProfImgFile);
                }

            }
        }
    }

    /**
     * Asks for the camera permission, showing an explanation dialog first. Success opens the image
     * picker; denial is logged; a permanent denial offers a link to the app's settings.
     */
    private void AskCameranPermission() {
        permissionHelper.check(android.Manifest.permission.CAMERA)
                .withDialogBeforeRun(R.string.dialog_before_run_title, R.string.dialog_location_before_run_message, R.string.dialog_positive_button)
                .setDialogPositiveButtonColor(R.color.colorPrimary)
                .onSuccess(this::onSuccess)
                .onDenied(this::onDenied)
                .onNeverAskAgain(this::onNeverAskAgain)
                .run();
    }

    public void onSuccess() {
        showImageSelection();

    }

    /**
     * Shows a snackbar whose Settings action opens this app's system settings page, where the
     * permission can be turned back on.
     */
    private void onNeverAskAgain() {
        Log.e("TAG", "onNeverAskAgain: permission Never ask again");
        Snackbar snackbar = Snackbar.make(splash_layout, "Please enable permission", Snackbar.LENGTH_LONG).setAction("Settings", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionHelper.startApplicationSettingsActivity();
            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        snackbar.show();
    }

    private void onDenied() {
        Log.e("TAG", "onDenied: Permission denied");

    }
    /**
     * Writes the bitmap as a JPEG to a randomly named file under the external storage directory
     * and returns that file. The file is returned even if writing failed.
     */
    private File getOutputMediaFile(Bitmap bitmap) {
        //make a new file directory inside the "sdcard" folder
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/Arties/profile/");
        //if this directory does not exist, make it
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) gives 0 to 9999; for example, 42 makes the name profileimage-42.jpg.
        n = generator.nextInt(n);
        String fname = "profileimage-" + n + ".jpg";
        File file = new File(myDir, fname);
        // A leftover file with the same random name is removed so the new image fully replaces it.
        if (file.exists()) file.delete();

        try (FileOutputStream out = new FileOutputStream(file)) {
            //compress and output the jpeg file to the created directory/
            // Written as JPEG at quality 90, matching the .jpg name.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            //flush the stream
            out.flush();
            //close the stream
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }



    /**
     * Revalidates the field it watches after each edit, choosing the check by the view's id.
     */
    private class MyTextWatcher implements TextWatcher {

        private final View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            int id = view.getId();
            // Only the first name, last name and phone ids have checks; any other id does nothing.
            switch (id) {
                case R.id.profile_first_name:
                    validatefirstname();
                    break;
                case R.id.profile_last_name:
                    validatelastname();
                    break;
                case R.id.profile_phone:
                    validatePhoneNumber();
                    break;

            }
        }

    }

}
