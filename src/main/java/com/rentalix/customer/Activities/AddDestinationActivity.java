/*
 * Runs step 1 of a booking. It checks the sender's name and phone, lets the user add extra drop
 * points, and forwards everything to the next screen. The pickup address and coordinates come from
 * loginPrefManager. The product fields come from intent extras or from a reorder's TripDetails.
 * Drops live in seven parallel string lists that the adapter shares: dialog callbacks and activity
 * results add or replace entries through putDrop, and the adapter's edit and remove callbacks act
 * on them by index. On Next, multiDrop turns the lists into Gson JSON and the intent goes to
 * CheckoutActivity or SelectCategoryActivity.
 */
package com.rentalix.customer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.Places;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.rentalix.customer.Adapters.MultipleDeliveryAdpater;
import com.rentalix.customer.CustomDialogView.AddLocationDetailsDialog;
import com.rentalix.customer.CustomDialogView.RecipentDialog;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.LocalizationActivity.OnDeliveryPointUpdate;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.DropLocation;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.TripDetails;
import com.rentalix.customer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * First booking step: checks the sender's name and phone, then hands the pickup details and the
 * product extras it received on to CheckoutActivity, or, without a product, to the product choice
 * of SelectCategoryActivity.
 */
public class AddDestinationActivity extends LocalizationActivity implements OnDeliveryPointUpdate,
        RecipentDialog.RecepentInterface, AddLocationDetailsDialog.AddLocationInterface, MultipleDeliveryAdpater.LocationEditInterface {

    TextView add_del_view,pickup_location;
    LinearLayout add_view;
    EditText sender_name,sender_phone_no,pickupnote_edt_text,pickup_pincode;
    private TextInputLayout pickup_pin_input;
    TextView sender_name_error,sender_phone_no_error;
    CountryCodePicker ccp;
    Button next_btn;
    /**
     * Parsed from preferences in onCreate, passed to every AddLocationDetailsDialog, and forwarded
     * on Next under the dropLatitude and dropLongitude keys.
     */
    private double pickupLatitude,pickupLongitude;
    TextView toolbartext;
    View view_dot_line;

    /**
     * These empty defaults stay only when the intent has no "vehicleId" extra and is no reorder. The
     * other four keys are read only when that key is present.
     */
    String vehicleId="",fuelType="",productPrice="",deliveryPrice="",fuelImage="";
    /** A reorder's category, product and quantity, handed to checkout as step 2 hands them. */
    String[] reorderProduct = {"", "", ""};

    /** The drops added with "add more", one entry per drop in each list; editPosition is the drop being edited, or -1. */
    List<String> drop_locations = new ArrayList<>(), drop_latitudes = new ArrayList<>(), drop_longitudes = new ArrayList<>(),
            recipient_names = new ArrayList<>(), recipient_nos = new ArrayList<>(), drop_landmarks = new ArrayList<>(), drop_pincodes = new ArrayList<>();
    /**
     * Arrays.asList wraps the same list objects, so putDrop and remove_location change all seven
     * together by index. This order is also the argument order putDrop expects, so a new drop
     * field must be added here and at every putDrop call.
     */
    List<List<String>> drops = Arrays.asList(drop_locations, drop_latitudes, drop_longitudes, recipient_names, recipient_nos, drop_landmarks, drop_pincodes);
    int editPosition = -1;
    MultipleDeliveryAdpater multipleDeliveryAdpater;
    RecipentDialog recipentDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_destination);
        // With pan mode the window shifts to keep the focused field above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getBundleDetails();
        iniToolbar();
        ccp = findViewById(R.id.ccp);
        add_view = findViewById(R.id.add_more_recipient);
        add_del_view = findViewById(R.id.add_more);
        sender_name = findViewById(R.id.sender_name);
        sender_phone_no = findViewById(R.id.sender_phone_no);
        pickupnote_edt_text = findViewById(R.id.pickupnote_edt_text);
        pickup_pincode = findViewById(R.id.pickup_pincode);
        pickup_pin_input = findViewById(R.id.pickup_pin_input_layout);
        sender_name_error = findViewById(R.id.sender_name_error);
        sender_phone_no_error = findViewById(R.id.sender_phone_no_error);
        // Registering the field lets the picker judge the typed number together with the selected
        // country code, which validatesendPhoneNumber relies on.
        ccp.registerCarrierNumberEditText(sender_phone_no);
        sender_name.setText(loginPrefManager.getStringValue("user_name"));
        loginPrefManager.getStringValue("country_code");
        // Setting the stored country code plus mobile as one full number fills both the picker's
        // country and the phone field.
        ccp.setFullNumber(loginPrefManager.getStringValue("country_code")+loginPrefManager.getStringValue("user_mobile"));
        next_btn = findViewById(R.id.next_btn);
        pickup_location = findViewById(R.id.pickup_location);
        view_dot_line = findViewById(R.id.view_dot_line);
        view_dot_line.setVisibility(View.GONE);

        pickup_location.setText(loginPrefManager.getStringValue("pickup_address"));
        // The pickup_latitude and pickup_longitude preferences must hold numeric text, or
        // parseDouble throws and onCreate does not finish.
        pickupLatitude = Double.parseDouble(loginPrefManager.getStringValue("pickup_latitude"));
        pickupLongitude = Double.parseDouble(loginPrefManager.getStringValue("pickup_longitude"));
        RecyclerView list_drops = findViewById(R.id.list_drops);
        list_drops.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list instances, not copies, plus this activity as its edit and
        // remove callback. Coordinates are not passed, since the list rows only need address,
        // recipient, landmark and pincode.
        multipleDeliveryAdpater = new MultipleDeliveryAdpater(this, drop_locations, recipient_names, recipient_nos, this, drop_landmarks, drop_pincodes, this);
        list_drops.setAdapter(multipleDeliveryAdpater);
        // The guard skips a second initialisation when this screen is opened again in the same
        // process.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), getString(R.string.places_key_drops));
        }
        onClickevents();

    }




    /**
     * Reads the product extras only when the intent carries "vehicleId", or a reorder's details.
     * Without them, all five fields keep their empty defaults.
     */
    private void getBundleDetails() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("vehicleId")) {
                vehicleId = bundle.getString("vehicleId");
                fuelType = bundle.getString("fuelType");
                productPrice = bundle.getString("productPrice");
                deliveryPrice = bundle.getString("deliveryPrice");
                fuelImage = bundle.getString("fuelImage");
            } else if ("ObjectIntent".equals(bundle.getString("method_name")) && bundle.getSerializable("reorder_details") != null) {
                // A reorder (CompletedOrderActivity) carries the past order's product on to checkout.
                TripDetails reorder = (TripDetails) bundle.getSerializable("reorder_details");
                vehicleId = reorder.getFuel_type_id();
                fuelType = reorder.getFuel_type_name();
                productPrice = reorder.getProduct_price();
                // Concatenation turns the fare into text, since every product extra is handed on
                // as a string.
                deliveryPrice = "" + reorder.getDelivery_fare();
                fuelImage = reorder.getVehicle_top_img();
                reorderProduct = new String[]{reorder.getCategory_id(), reorder.getProduct_id(), reorder.getQuantity()};
            }
        }

    }



    private void iniToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbartext = findViewById(R.id.toolbartext);
        toolbartext.setText(getResources().getString(R.string.step_1));

        // For the "ar" language setting a separate back indicator replaces the default arrow.
        if (LanguageSetting.getLanguage().equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ar_back_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void onClickevents() {

        // The dialog reports the user's choice back through Addlocationdetail.
        add_del_view.setOnClickListener(v -> {
            recipentDialog = new RecipentDialog(this);
            recipentDialog.setAddLocationreference(this);
            recipentDialog.show();
        });
        next_btn.setOnClickListener(v->{

            // The phone is checked only after the name passes, so at most one of the two errors is
            // set per tap.
            if (!validatesendername()) {
                return;
            }
            else if (!validatesendPhoneNumber()) {
                return;
            }
            else {
                // An empty vehicleId means no product was chosen yet. For example, a fresh booking
                // goes to SelectCategoryActivity, while a reorder or product extras go to
                // CheckoutActivity.
                Intent chcekout_intent = new Intent(this, vehicleId.isEmpty() ? SelectCategoryActivity.class : CheckoutActivity.class);
                chcekout_intent.putExtra("vehicleId",vehicleId);
                chcekout_intent.putExtra("fuelType",fuelType);
                chcekout_intent.putExtra("fuelImage",fuelImage);
                chcekout_intent.putExtra("zipCode",pickup_pincode.getText().toString());
                chcekout_intent.putExtra("landmark",pickupnote_edt_text.getText().toString());
                // The pickup address and coordinates travel under the "drop…" keys, and the pickup
                // pincode and note go as zipCode and landmark.
                chcekout_intent.putExtra("dropAddress",pickup_location.getText().toString());
                chcekout_intent.putExtra("dropLatitude",""+pickupLatitude);
                chcekout_intent.putExtra("dropLongitude",""+pickupLongitude);
                chcekout_intent.putExtra("deliveryPrice",deliveryPrice);
                chcekout_intent.putExtra("productPrice",productPrice);
                // With no added drops this is the JSON "[]".
                chcekout_intent.putExtra("multi_drop",multiDrop());
                // The default {"", "", ""} skips these extras. Only a reorder with a quantity
                // fills them.
                if (!reorderProduct[2].isEmpty()) {
                    chcekout_intent.putExtra("selectedCategoryId", reorderProduct[0]).putExtra("selectedProductId", reorderProduct[1]).putExtra("selectedProductQuantity", reorderProduct[2]);
                }
                startActivity(chcekout_intent);
            }
        });
    }


    //Validate Pincode
    private boolean validate_pincode() {

        String pincode = pickup_pincode.getText().toString();
        Pattern p = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-] ");
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        pickup_pincode.setFilters(new InputFilter[]{filter});
        if (pincode.equals("") || pincode.isEmpty()) {
            pickup_pin_input.setError(null);
            pickup_pin_input.setError(getString(R.string.pickup_pin_empty));
            return false;
        } else if (pincode.length() > 10) {
            pickup_pin_input.setError(null);
            pickup_pin_input.setError(getString(R.string.pickup_pin_max));
            return false;
        } else if(p.matcher(pincode).find()){
            pickup_pin_input.setError(null);
            pickup_pin_input.setError(getString(R.string.pickup_pin_spl));
            return false;
        }
        else {
            pickup_pin_input.setError(null);
            return true;
        }
    }

    private boolean validatesendername() {
        // Only an empty field fails, so a name made only of spaces passes.
        if (sender_name.getText().toString().isEmpty()) {
            sender_name.setError(getString(R.string.err_msg_name));
            return false;
        } else {
            sender_name.setError(null);
            return true;
        }
    }

    private boolean validatesendPhoneNumber() {
        if (!ccp.isValidFullNumber()) {
            sender_phone_no.setError(null);
            sender_phone_no.setError(getString(R.string.err_valid_phone_no));
        } else {
            sender_phone_no.setError(null);
        }
        return ccp.isValidFullNumber();
    }


    /** "1" address, "2" customer search (result 321), "3" saved contacts (result 341). */
    @Override
    public void Addlocationdetail(String value) {
        recipentDialog.dismiss();
        // Resetting here makes a drop picked through any of the three options an append, even if
        // an earlier edit was left open.
        editPosition = -1;
        if (value.equals("1")) {
            showLocationDialog();
        } else if (value.equals("2")) {
            startActivityForResult(new Intent(this, SelectContactActivity.class), 321);
        } else {
            startActivityForResult(new Intent(this, ContactsActivity.class).putExtra("from_page", "drops"), 341);
        }
    }

    private void showLocationDialog() {
        new AddLocationDetailsDialog(this, R.style.MyDialogStyle, null, pickupLatitude, pickupLongitude, this).show();
    }

    @Override
    public void addressselected(String address, double dropLatitude, double dropLongitude, String receipt_name,
                                String receipt_phone, String drop_landmark, String receiver_pincode) {
        putDrop(address, "" + dropLatitude, "" + dropLongitude, receipt_name, receipt_phone, drop_landmark, receiver_pincode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched on resultCode 341 or 321, not on requestCode, so both screens must
        // finish with one of those codes.
        if ((resultCode == 341 || resultCode == 321) && data != null) {
            // Missing "lat" or "longit" extras default to 0 and are stored as "0.0". Landmark and
            // pincode are stored empty, because these screens supply none.
            putDrop(data.getStringExtra("address"), "" + data.getDoubleExtra("lat", 0), "" + data.getDoubleExtra("longit", 0),
                    data.getStringExtra("name"), data.getStringExtra("mob"), "", "");
        }
    }

    /** Adds the drop, or replaces the one being edited; values in the order of the drops lists. */
    private void putDrop(String... drop) {
        // drop must hold seven values in the order of drops, or indexing throws. For example, with
        // three drops and editPosition 1, each list's index 1 is replaced and the count stays
        // three, while with editPosition -1 each list grows to four.
        for (int i = 0; i < drops.size(); i++) {
            if (editPosition < 0) {
                drops.get(i).add(drop[i]);
            } else {
                drops.get(i).set(editPosition, drop[i]);
            }
        }
        // Cleared so the next drop is appended unless edit_location sets a position again.
        editPosition = -1;
        showDrops();
    }

    private void showDrops() {
        multipleDeliveryAdpater.notifyDataSetChanged(drop_locations, recipient_names, recipient_nos, drop_landmarks, drop_pincodes);
        // The dotted line shows only while at least one drop exists.
        view_dot_line.setVisibility(drop_locations.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void edit_location(int position) {
        // Remembered so the dialog's result, arriving through addressselected and putDrop,
        // replaces this drop instead of adding one.
        editPosition = position;
        // The drop's current values are stored under "edit…" preference keys before the same
        // location dialog is opened.
        loginPrefManager.setStringValue("edit", "1");
        loginPrefManager.setStringValue("edit_location", drop_locations.get(position));
        loginPrefManager.setStringValue("edit_latitude", drop_latitudes.get(position));
        loginPrefManager.setStringValue("edit_longitude", drop_longitudes.get(position));
        loginPrefManager.setStringValue("edit_name", recipient_names.get(position));
        loginPrefManager.setStringValue("edit_no", recipient_nos.get(position));
        loginPrefManager.setStringValue("edit_drop_landmark", drop_landmarks.get(position));
        loginPrefManager.setStringValue("edit_pincode", drop_pincodes.get(position));
        showLocationDialog();
    }

    @Override
    public void remove_location(int position) {
        // Removing index position from every list keeps them aligned. Later drops shift down one,
        // so removing 0 from [A, B] leaves B at 0.
        for (List<String> list : drops) {
            list.remove(position);
        }
        showDrops();
    }

    /** The added drops as the booking's multi_drop entries, for checkout to send beside its own. */
    private String multiDrop() {
        List<DropLocation> dropLocations = new ArrayList<>();
        // Relies on all seven lists having equal length, which putDrop and remove_location
        // maintain.
        for (int i = 0; i < drop_locations.size(); i++) {
            DropLocation dropLocation = new DropLocation();
            dropLocation.setAddress(drop_locations.get(i));
            dropLocation.setLatitude(drop_latitudes.get(i));
            dropLocation.setLongitude(drop_longitudes.get(i));
            dropLocation.setReceiver(recipient_names.get(i));
            dropLocation.setPhone(recipient_nos.get(i));
            dropLocation.setDrop_landmark(drop_landmarks.get(i));
            dropLocation.setDrop_zipcode(drop_pincodes.get(i));
            dropLocations.add(dropLocation);
        }
        return new Gson().toJson(dropLocations);
    }

    /*validating number */
    private boolean isValidPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber) || !(Patterns.PHONE.matcher(phoneNumber).matches())) {
            return false;
        }
        return true;
    }
}
