/*
 * Collects a drop-off location and receiver details in a full-width dialog and hands them, with
 * the drop coordinates, to an AddLocationInterface callback. onCreate binds the views, creates a
 * Places client, attaches the autocomplete adapter, can prefill every field from stored
 * preferences, then wires the submit button. The address and drop_latlng fields are shared state:
 * a tapped suggestion fills them through an asynchronous place fetch, the prefill fills them from
 * preferences, and submit reads them after validation. Submit runs the field checks in a fixed
 * order and calls back only once all of them pass.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.textfield.TextInputLayout;
import com.rentalix.customer.Adapters.AutoCompleteAdapter;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class AddLocationDetailsDialog extends Dialog {
    /**
     * Holds the drop coordinates. It is set only by a successful place
     * fetch or by the edit prefill, and submit reads latitude and longitude from it.
     */
    private LatLng drop_latlng;
    private static final String LOG_TAG = "automcomplete_view";
    PlacesClient placesClient;
    AutoCompleteAdapter adapter;
    Context context;
    LoginPrefManager loginPrefManager;
    private Button submit_btn;
    private GoogleApiClient mGoogleApiClient;
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(
            new LatLng(102.358333, 9.916667), new LatLng(
            107.566667, 17.483333));
    private AddLocationInterface locationInterface;
    private AutoCompleteTextView location_name;
    private EditText reciver_name, receiver_no, drop_note_txv;
    /**
     * Empty until a place fetch or the edit prefill sets it; location validation tests this value
     * rather than the text shown in location_name.
     */
    private String address = "";
    private EditText recipient_pincode;
    private TextInputLayout location_input, name_input, no_input, pin_input;
    private TextView back;
    double pickupLatitude;
    double pickupLongitude;

    /**
     * Only stores its arguments; views are looked up in onCreate, so no view field may be used
     * before the dialog is created.
     */
    public AddLocationDetailsDialog(Context context, int themeResId, GoogleApiClient mGoogleApiClient, double pickupLatitude, double pickupLongitude, AddLocationInterface intrf) {
        super(context, themeResId);
        this.context = context;
        this.mGoogleApiClient = mGoogleApiClient;
        locationInterface = intrf;
        loginPrefManager = new LoginPrefManager(context);
        this.pickupLatitude = pickupLatitude;
        this.pickupLongitude = pickupLongitude;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.add_location_details_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        location_name = findViewById(R.id.drop_location);
        reciver_name = findViewById(R.id.receipt_name);
        receiver_no = findViewById(R.id.recipient_no);
        recipient_pincode = findViewById(R.id.recipient_pincode);
        drop_note_txv = findViewById(R.id.drop_note_txv);
        // Limits the receiver number to numeric input, which validate_user_no then expects to be
        // exactly ten characters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            receiver_no.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        location_input = findViewById(R.id.drop_location_input);
        name_input = findViewById(R.id.receipt_name_input);
        no_input = findViewById(R.id.receipt_no_input_layout);
        pin_input = findViewById(R.id.receipt_pin_input_layout);
        back = findViewById(R.id.back);
        submit_btn = findViewById(R.id.btn_verify);
        placesClient = Places.createClient(context);
        // Must come after the Places client is created, because the adapter built here receives
        // placesClient for its suggestion queries.
        initAutoCompleteTextView();

        back.setOnClickListener(view -> {
            dismiss();
        });

        loginPrefManager = new LoginPrefManager(context);
        // Prefill runs only when the stored "edit" flag is exactly "1"; the flag is set back to
        // "0" at the end, so the next opening of the dialog starts empty.
        if (loginPrefManager.getStringValue("edit").equals("1")) {
            location_name.setText(loginPrefManager.getStringValue("edit_location"));
            reciver_name.setText(loginPrefManager.getStringValue("edit_name"));
            receiver_no.setText(loginPrefManager.getStringValue("edit_no"));
            recipient_pincode.setText(loginPrefManager.getStringValue("edit_pincode"));
            drop_note_txv.setText(loginPrefManager.getStringValue("edit_drop_landmark"));
            // Setting address here, together with drop_latlng below, lets an unchanged prefilled
            // location pass validation without a new suggestion tap.
            address = loginPrefManager.getStringValue("edit_location");
            // The stored latitude and longitude strings must parse as numbers; Double.parseDouble
            // throws NumberFormatException otherwise.
            double edit_latitude = Double.parseDouble(loginPrefManager.getStringValue("edit_latitude"));
            double edit_logitude = Double.parseDouble(loginPrefManager.getStringValue("edit_longitude"));
            drop_latlng = new LatLng(edit_latitude,edit_logitude);
            loginPrefManager.setStringValue("edit","0");
        }


        onClickevents();
    }

    private void initAutoCompleteTextView() {
        // A threshold of 1 starts suggestion filtering after the first typed character.
        location_name.setThreshold(1);
        location_name.setOnItemClickListener(autocompleteClickListener);
        adapter = new AutoCompleteAdapter(context, placesClient);
        location_name.setAdapter(adapter);
    }

    /**
     * Turns the tapped prediction into a full place. If the item or its place id is null, nothing
     * is fetched and address and drop_latlng keep their earlier values.
     */
    private AdapterView.OnItemClickListener autocompleteClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                final AutocompletePrediction item = adapter.getItem(position);
                String placeID = null;
                if (item != null) {
                    placeID = item.getPlaceId();
                }

                // Of the four fields requested, only the address and coordinates are read in the
                // success callback.
                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                        Place.Field.ADDRESS, Place.Field.LAT_LNG);

                FetchPlaceRequest request = null;
                if (placeID != null) {
                    request = FetchPlaceRequest.builder(placeID, placeFields)
                            .build();
                }
                if (request != null) {
                    // fetchPlace is asynchronous, so address and drop_latlng change only when a
                    // listener runs; a submit tapped before then still sees the earlier values.
                    placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                        @Override
                        public void onSuccess(FetchPlaceResponse response) {
                            address = response.getPlace().getAddress();
                            drop_latlng = response.getPlace().getLatLng();
                            // setText on an AutoCompleteTextView can start filtering again and
                            // reopen the suggestion list, so the drop-down is dismissed right
                            // after.
                            location_name.setText(address);
                            location_name.dismissDropDown();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // On failure the address is cleared, so submit asks for a location
                            // again instead of sending the previous one.
                            e.printStackTrace();
                            Log.e("autocomplete", "error");
                            address = "";
                            location_input.setError(context.getString(R.string.location_error));
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void onClickevents() {
        submit_btn.setOnClickListener(v -> {
            // The checks short-circuit in the order location, name, number, landmark, pincode, so
            // one tap shows a new error only on the first failing field; for example, an empty
            // name and an empty pincode shows just the name error.
            if (!validate_location_name() || !validate_user_name() || !validate_user_no() ||
                    !validate_landmark() || !validate_pincode()) {
                return;
            } else if (!validate_location_name()) {
                return;
            } else if (!validate_user_name()) {
                return;
            } else if (!validate_pincode()) {
                return;
            } else if (!validate_user_no()) {
                return;
            } else {
                // With no callback registered, the tap does nothing and the dialog stays open.
                if (locationInterface != null) {
                    // Dismissal is requested before the callback runs, so the callback does not
                    // need to close the dialog.
                    dismiss();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    // address only becomes non-empty where drop_latlng is assigned too, so
                    // passing location validation means it has been set.
                    locationInterface.addressselected(address, drop_latlng.latitude, drop_latlng.longitude,
                            reciver_name.getText().toString(), receiver_no.getText().toString(), drop_note_txv.getText().toString(),
                            recipient_pincode.getText().toString());
                }
            }
        });
    }


    /**
     * Sets a fixed English message directly on the EditText, while the other checks set string
     * resources on their TextInputLayout.
     */
    private boolean validate_landmark() {
        if (drop_note_txv.getText().toString().isEmpty()) {
            drop_note_txv.setError("please enter landmark");
            return false;
        } else {
            drop_note_txv.setError(null);
            return true;
        }
    }

    /**
     * Rejects an empty address and one that equals the stored "pickup_address" string exactly
     * (case-sensitive); text typed into location_name without choosing a suggestion is not what is
     * checked.
     */
    private boolean validate_location_name() {
        if (address.isEmpty() || address.equals("")) {
            location_input.setError(context.getString(R.string.location_error));
            return false;
        } else if (address.equals(loginPrefManager.getStringValue("pickup_address"))) {
            location_input.setError(context.getString(R.string.same_loc_error));
            return false;
        } else {
            location_input.setError(null);
            return true;
        }

    }

    /**
     * Accepts 3 to 40 characters inclusive, spaces counted; for example "Al" fails the minimum and
     * a 41-character name fails the maximum.
     */
    private boolean validate_user_name() {
        String Name = reciver_name.getText().toString();
        if (Name.equals("") || Name.isEmpty()) {
            name_input.setError(context.getString(R.string.reciver_name_empty));
            return false;
        } else if (Name.length() < 3) {
            name_input.setError(context.getString(R.string.receiever_name_min));
            return false;
        } else if (Name.length() > 40) {
            name_input.setError(context.getString(R.string.receiver_name_max));
            return false;
        } else {
            name_input.setError(null);
            return true;
        }
    }

    /**
     * Requires exactly ten characters, then rejects any character from the listed punctuation set;
     * for example "98765-4321" has ten characters but fails on the hyphen.
     */
    private boolean validate_user_no() {
        String No = receiver_no.getText().toString();
        // The hyphen is last in the class, so it is matched literally; the four backslashes in the
        // Java string become one escaped backslash in the regex.
        Pattern special = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
        if (No.equals("") || No.isEmpty()) {
            no_input.setError(context.getString(R.string.reciver_mobile_empty));
            return false;
        } else if (No.length() != 10) {
            no_input.setError(context.getString(R.string.receiver_phone_min));
            return false;
        } else if (special.matcher(No).find()) {
            no_input.setError(context.getString(R.string.mobile_pin_spl));
            return false;
        } else {
            no_input.setError(null);
            return true;
        }

    }

    /**
     * Uses the same character set as the number check, but length has only an upper bound: 1 to 10
     * characters pass, so "560001" passes and an 11-character value fails.
     */
    private boolean validate_pincode() {
        String pin = recipient_pincode.getText().toString();
        Pattern special = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
        if (pin.equals("") || pin.isEmpty()) {
            pin_input.setError(context.getString(R.string.reciver_pin_empty));
            return false;
        } else if (pin.length() > 10) {
            pin_input.setError(context.getString(R.string.pickup_pin_max));
            return false;
        } else if (special.matcher(pin).find()) {
            pin_input.setError(context.getString(R.string.pickup_pin_spl));
            return false;
        } else {
            pin_input.setError(null);
            return true;
        }
    }

    /**
     * Receives the drop address and coordinates, then receiver name, phone, landmark and pincode,
     * in the order submit passes them.
     */
    public interface AddLocationInterface {
        public void addressselected(String address, double dropLatitude, double dropLongitude,
                                    String receipt_name, String receipt_phone, String drop_landmark, String receiver_pincode);

    }
}
