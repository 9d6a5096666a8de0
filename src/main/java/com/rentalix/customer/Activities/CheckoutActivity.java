/*
 * Runs the last checkout step of an order. It shows the chosen product and quantity, prices the
 * order with delivery and an optional promo, lets the user pick a payment method and sends the
 * booking to the server. Order details arrive as intent extras and are kept in fields that the
 * fare, payment and booking code all read, so getBundleDetails and initView must run before any
 * fare or view work. Cash bookings go straight to saveBookingReq. Card payments and wallet
 * shortfalls first pass through PaymentActivity, whose result comes back in onActivityResult; for
 * the wallet, AddMoneyWallet credits that payment before booking. A successful booking opens
 * either a waiting dialog for an immediate ride or a schedule dialog that posts a date and time
 * for the trip id saved in preferences.
 */
package com.rentalix.customer.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.paystack.android.Paystack;
import co.paystack.android.PaystackSdk;
import co.paystack.android.Transaction;
import co.paystack.android.exceptions.ExpiredAccessCodeException;
import co.paystack.android.model.Card;
import co.paystack.android.model.Charge;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rentalix.customer.Adapters.PaymentMethodsAdapter;
import com.rentalix.customer.CustomDialogView.AddMoneyDialogViewUpdated;
import com.rentalix.customer.CustomDialogView.CancelDialog;
import com.rentalix.customer.CustomDialogView.LoginAleartDialogView;
import com.rentalix.customer.CustomDialogView.RideLaterDialogView;
import com.rentalix.customer.CustomDialogView.SchduleDialog;
import com.rentalix.customer.CustomDialogView.WalletHoldDialog;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.BookingApi.BookingOrder;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.DropLocation;
import com.rentalix.customer.ModelClass.Paypal.PaymentCall;
import com.rentalix.customer.ModelClass.ScheduleTripApi.schedulecustomertrip;
import com.rentalix.customer.ModelClass.TripPaymentMethodApi.TripPaymentMethods;
import com.rentalix.customer.ModelClass.TripPaymentMethodApi.TripPaymentMethodsData;
import com.rentalix.customer.ModelClass.WalletHoldApi.AmountHold;
import com.rentalix.customer.ModelClass.WalletPaymentApi.PaymentMethod;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.Vars;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AmountReveivedInterface so this activity can register itself with
 * LoginAleartDialogView in showAlertDialog. loginPrefManager, apiService, circularProgressBar,
 * showProgress and the toast helpers are not declared here, so they come from
 * LocalizationActivity.
 */
public class CheckoutActivity extends LocalizationActivity implements LoginAleartDialogView.AmountReveivedInterface {
    TextView price;
    EditText quantity;
    TextView tvProduct;
    ImageView ivProduct;
    TextView tvRemovePromoCode;
    LinearLayout applied;
    TextView estimate_fare;
    TextView tvDeliveryFare;
    TextView total_trip_fare;
    TextView promo_fare;
    LinearLayout promo_fare_view;
    LinearLayout payborder;
    LinearLayout applypromo;
    TextView pay_alert_msg;
    Button book_now;
    Button book_later;
    RecyclerView rvPayments;

    ProgressDialog dialog;
    LoginAleartDialogView loginAleartDialogView;
    CancelDialog cancelDialog;
    SchduleDialog finalSchduleDialog;
    String selectedCategoryId = "";
    /**
     * Holds the last quantity the watcher accepted, seeded from the intent extra. updateFare and
     * the booking request read this field, not the text box, so an out-of-range entry leaves the
     * previous valid quantity in effect.
     */
    String selectedProductQuantity = "";
    String fuelImage = "";
    String fuelType = "";
    String zipCode = "";
    String landmark = "";
    String dropAddress = "";
    String dropLatitude = "";
    String dropLongitude = "";
    String selectedProductId = "";
    String vehicleId = "";
    /**
     * Both prices are parsed with Double.parseDouble on every fare update, so the intent must
     * supply them as numeric strings or updateFare throws during onCreate.
     */
    String deliveryPrice = "";
    String productPrice = "";
    /**
     * This is the full list the server returned. saveBookingReq searches it for the payment method
     * id, so the id lookup still sees cash even when the shown list hides it.
     */
    List<TripPaymentMethodsData> tripPayments = new ArrayList<>();
    /**
     * This is the list the adapter actually shows. preparePayments rebuilds it from tripPayments,
     * dropping cash entries when cash on delivery is off.
     */
    List<TripPaymentMethodsData> filteredTripPayments = new ArrayList<>();
    /**
     * Holds one of the Vars.PaymentType values once the user taps a method and stays empty until
     * then. An empty value makes isValidPayment block booking.
     */
    String paymentType = "";
    boolean isPromoCodeApplied = false;
    /**
     * This request code tags the PromoActivity launch so onActivityResult can tell the promo
     * result apart from the payment result.
     */
    private static int PROMO_REQ_CODE = 34;
    boolean isRideLater = false;
    String selected_time;
    String selected_date;
    /**
     * Holds the whole-number order total after promo and delivery, set by updateFare and rounded
     * again before booking. It is sent as the trip amount and drives the wallet and card
     * decisions.
     */
    double totalAmount = 0;
    /**
     * Holds the amount handed to PaymentActivity and credited to the wallet. Card payments set it
     * to the full total, while the wallet path sets it to the shortfall or to a larger amount the
     * user enters.
     */
    double payableAmount = 0;
    PaymentMethodsAdapter paymentMethodsAdapter;
    AddMoneyDialogViewUpdated addMoneyDialogView;
    WalletHoldDialog walletHoldDialog;
    List<PaymentMethod> payment_method_list = new ArrayList<>();
    private String selectedPromoCode = "";
    private String selectedPromoPrice = "";
    private String selectedPromoCodeId = "";
    private String selectedPromoCodeType = "";
    /**
     * Holds the discount in currency units, rounded to a whole number. It is zero when no promo
     * applies, and zero makes the booking send an empty promo amount.
     */
    private double appliedPromoPrice = 0.0;
    private Charge charge;
    private Transaction transaction;
    /**
     * Holds the payment reference returned by PaymentActivity, or a generated "NoPaymentAndroid_"
     * value when a card order totals zero. Card bookings send it, and AddMoneyWallet sends it for
     * wallet top-ups.
     */
    String referenceId = "";
    /**
     * Controls whether cash entries appear in the payment list; preparePayments reads it on every
     * fare update and on every payment list response.
     */
    boolean isCodEnabled = true;

    /**
     * The call order matters: the extras must be loaded before the views are filled, and the views
     * must exist before listeners and fares touch them. updateFare runs last so the first totals
     * use the intent quantity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        getBundleDetails();
        initView();
        prepareView();
        // The request is asynchronous, so the updateFare call below first builds the adapter over
        // the still-empty list. The response then swaps in the server's methods through
        // setPaymentMethods.
        getPaymentMethods();
        prepareClickListener();
        updateFare();
    }

    private void prepareView() {
        Glide.with(this).load(fuelImage).into(ivProduct);
        tvProduct.setText(fuelType);
        // The text watcher is attached after this setText, so the initial value does not go
        // through validation. It already matches selectedProductQuantity from the extras.
        quantity.setText(selectedProductQuantity);

        quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an in-range number is copied into selectedProductQuantity and repriced. For
                // example, with a minimum of 5, typing 3 shows the error and the fare stays at the
                // last accepted quantity. Clearing the box shows an error but leaves the stored
                // quantity unchanged.
                if (!editable.toString().isEmpty()) {
                    int counter = Integer.parseInt(editable.toString());
                    if (counter < loginPrefManager.getMinQuantity()) {
                        quantity.setError(null);
                        quantity.setError("Enter valid quantity!\nmin : " + loginPrefManager.getMinQuantity());
                    } else if (counter > loginPrefManager.getMaxQuantity()) {
                        quantity.setError(null);
                        quantity.setError("Maximum quantity limit exceeded!\nyou can enter upto " + loginPrefManager.getMaxQuantity());
                    } else {
                        // Storing the accepted text before calling updateFare lets the fare and
                        // the later booking request use the same value.
                        selectedProductQuantity = editable.toString();
                        updateFare();
                        if (selectedProductQuantity.isEmpty()) {
                            quantity.setError(null);
                            quantity.setError("Enter quantity");
                        }
                    }
                } else {
                    // An empty box only shows the minimum-quantity hint here; isValidQuantity
                    // blocks booking later on the same empty text.
                    quantity.setError(null);
                    quantity.setError("Enter valid quantity!\nmin : " + loginPrefManager.getMinQuantity());
                }
            }
        });
    }

    /**
     * Wires the toolbar back arrow to the normal back action and shows the step title from
     * resources.
     */
    private void initToolbar() {
        final Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView toolbartext = findViewById(R.id.toolbartext);
        toolbartext.setText(getResources().getString(R.string.step_3));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Resets the stored "track_type" preference to "0" each time this screen's toolbar is set
        // up.
        loginPrefManager.setStringValue("track_type", "0");
    }

    private void prepareClickListener() {
        applypromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen promo comes back through onActivityResult under PROMO_REQ_CODE, which
                // then applies it.
                Intent intent = new Intent(CheckoutActivity.this, PromoActivity.class);
                startActivityForResult(intent, PROMO_REQ_CODE);
            }
        });
        tvRemovePromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removePromoCode();
            }
        });
        book_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both booking buttons share processBooking; only this flag differs.
                // saveBookingReq turns the flag into ride type "2" for later and "1" for now, and
                // the booking response reads it to choose the dialog.
                isRideLater = true;
                processBooking();
            }
        });
        book_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRideLater = false;
                processBooking();
            }
        });
    }

    /**
     * Booking proceeds only when a payment method is chosen and the quantity field is in range. It
     * then routes by payment type; any other payment type does nothing.
     */
    private void processBooking() {
        // The && stops at the first failure, so the quantity error is not shown while the payment
        // warning is. Passing the quantity check means the watcher has already stored this same
        // text in selectedProductQuantity.
        if (isValidPayment() && isValidQuantity()) {
            // Rounds through float to the nearest whole number, so 152.5 becomes 153. updateFare
            // has normally already rounded the total, so this usually leaves it unchanged.
            totalAmount = Math.round(Float.parseFloat(String.valueOf(totalAmount)));
            // Cash needs no payment step, so the booking request is sent at once.
            if (paymentType.equals(Vars.PaymentTypeCash)) {
                saveBookingReq();
            } else if (paymentType.equals(Vars.PaymentTypeWallet)) {
                // A zero total, for example one fully covered by a promo, skips the wallet balance
                // check and books directly.
                if (totalAmount > 0) {
                    checkWalletBalance();
                } else {
                    saveBookingReq();
                }
            } else if (paymentType.equals(Vars.PaymentTypeCard)) {
                if (totalAmount > 0) {
                    // startPayment opens PaymentActivity, and the booking continues in
                    // onActivityResult once a reference comes back.
                    startPayment();
                } else {
                    // A zero card total needs no charge, but saveBookingReq sends referenceId for
                    // card bookings, so a time-stamped placeholder reference is made instead.
                    payableAmount = 0;
                    referenceId = "NoPaymentAndroid_" + System.currentTimeMillis();
                    saveBookingReq();
                }
            }
        }
    }

    /**
     * Checks the text field against the preference bounds and sets the matching error on failure.
     * The empty case is tested first so that parseInt is never called on empty text.
     */
    private boolean isValidQuantity() {
        if (quantity.getText().toString().isEmpty()) {
            quantity.setError(null);
            quantity.setError("Enter valid quantity!\nmin : " + loginPrefManager.getMinQuantity());
            return false;
        } else if (Integer.parseInt(quantity.getText().toString()) < loginPrefManager.getMinQuantity()) {
            quantity.setError(null);
            quantity.setError("Enter valid quantity!\nmin : " + loginPrefManager.getMinQuantity());
            return false;
        } else if (Integer.parseInt(quantity.getText().toString()) > loginPrefManager.getMaxQuantity()) {
            quantity.setError(null);
            quantity.setError("Maximum quantity limit exceeded!\nyou can enter upto " + loginPrefManager.getMaxQuantity());
            return false;
        }
        return true;
    }

    /**
     * Highlights the payment area and shows the alert text when no method has been chosen.
     * Otherwise it restores the normal border and hides the alert.
     */
    private boolean isValidPayment() {
        if (paymentType.isEmpty()) {
            payborder.setBackgroundResource(R.drawable.pay_border);
            pay_alert_msg.setVisibility(View.VISIBLE);
            return false;
        } else {
            payborder.setBackgroundResource(R.drawable.book_info);
            pay_alert_msg.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Only the flag changes here; updateFare's no-promo branch clears the stored promo code, id,
     * type, price and discount.
     */
    private void removePromoCode() {
        isPromoCodeApplied = false;
        updateFare();
    }

    private void initView() {
        price = findViewById(R.id.tvPrice);
        quantity = findViewById(R.id.etQuantity);
        tvProduct = findViewById(R.id.tvProduct);
        ivProduct = findViewById(R.id.ivProduct);
        tvRemovePromoCode = findViewById(R.id.tvRemovePromoCode);
        applied = findViewById(R.id.applied);
        estimate_fare = findViewById(R.id.estimate_fare);
        tvDeliveryFare = findViewById(R.id.tvDeliveryFare);
        total_trip_fare = findViewById(R.id.total_trip_fare);
        promo_fare = findViewById(R.id.promo_fare);
        promo_fare_view = findViewById(R.id.promo_fare_view);
        payborder = findViewById(R.id.payborder);
        applypromo = findViewById(R.id.applypromo);
        pay_alert_msg = findViewById(R.id.pay_alert_msg);
        book_now = findViewById(R.id.book_now);
        book_later = findViewById(R.id.book_later);

        rvPayments = findViewById(R.id.rvPayments);
        // The payment methods are laid out in a horizontal, non-reversed row.
        rvPayments.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        initToolbar();
    }

    /**
     * Every extra defaults to an empty string, and a missing bundle leaves all fields at their
     * empty initial values.
     */
    private void getBundleDetails() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fuelType = bundle.getString("fuelType", "");
            zipCode = bundle.getString("zipCode", "");
            landmark = bundle.getString("landmark", "");
            dropAddress = bundle.getString("dropAddress", "");
            dropLatitude = bundle.getString("dropLatitude", "");
            dropLongitude = bundle.getString("dropLongitude", "");
            vehicleId = bundle.getString("vehicleId", "");
            fuelImage = bundle.getString("fuelImage", "");
            deliveryPrice = bundle.getString("deliveryPrice", "");
            productPrice = bundle.getString("productPrice", "");
            selectedCategoryId = bundle.getString("selectedCategoryId", "");
            selectedProductId = bundle.getString("selectedProductId", "");
            selectedProductQuantity = bundle.getString("selectedProductQuantity", "");
        }
    }

    /**
     * Fetches the payment methods for the language position stored in preferences. Any exception
     * while handling the response, such as a null body, ends in the generic API error toast.
     */
    private void getPaymentMethods() {
        try {
            showProgress();
            apiService.accessPaymentMethods(loginPrefManager.getStringValue("lang_postion")).enqueue(new Callback<TripPaymentMethods>() {
                @Override
                public void onResponse(Call<TripPaymentMethods> call, Response<TripPaymentMethods> response) {
                    try {
                        dismissProgress();
                        // The list is reset before the status check, so a non-200 reply leaves
                        // tripPayments empty and the booking's payment id lookup finds nothing.
                        tripPayments = new ArrayList<>();
                        if (response.body().getHttpCode() == 200) {
                            tripPayments = response.body().getPaymentMethods();
                            // Both fields point at the same list object at this point;
                            // preparePayments then replaces filteredTripPayments with a new list
                            // if cash must be removed.
                            filteredTripPayments = tripPayments;
                            preparePayments(isCodEnabled);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToastMessage(getString(R.string.error_api));
                    }
                }

                @Override
                public void onFailure(Call<TripPaymentMethods> call, Throwable t) {
                    if (circularProgressBar != null) {
                        circularProgressBar.dismiss();
                    }
                    showShortToastMessage(getString(R.string.error_api));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the shown method list and creates the adapter on the first call only. A cash
     * selection is cleared if cash is no longer offered.
     */
    private void preparePayments(boolean isCodEnabled) {
        if (isCodEnabled) {
            filteredTripPayments = tripPayments;
        } else {
            filteredTripPayments = new ArrayList<>();
            for (int i = 0; i < tripPayments.size(); i++) {
                // Cash is matched on the method's default string, case-insensitively, so every
                // entry named like Vars.PaymentCash is dropped.
                if (!tripPayments.get(i).getDefaultString().equalsIgnoreCase(Vars.PaymentCash)) {
                    filteredTripPayments.add(tripPayments.get(i));
                }
            }
        }
        // The adapter and its click handler are made once; later calls from updateFare and the API
        // response only swap the list, which keeps the current selection handling in place.
        if (rvPayments.getAdapter() == null) {
            // The tap handler marks the tapped method in the adapter, maps its name to a payment
            // type, and clears the missing-payment warning. It then saves the type to the
            // "payment_type" preference.
            paymentMethodsAdapter = new PaymentMethodsAdapter(this, filteredTripPayments, paymentnaming -> {
                paymentMethodsAdapter.selectPayment(paymentnaming);
                if (paymentnaming.equalsIgnoreCase(Vars.PaymentCash)) {
                    payborder.setBackgroundResource(R.drawable.book_info);
                    pay_alert_msg.setVisibility(View.GONE);
                    paymentType = Vars.PaymentTypeCash;
                }
                if (paymentnaming.equals(Vars.PaymentCard)) {
                    payborder.setBackgroundResource(R.drawable.book_info);
                    pay_alert_msg.setVisibility(View.GONE);
                    paymentType = Vars.PaymentTypeCard;
                }
                if (paymentnaming.equalsIgnoreCase(Vars.PaymentWallet)) {
                    payborder.setBackgroundResource(R.drawable.book_info);
                    pay_alert_msg.setVisibility(View.GONE);
                    paymentType = Vars.PaymentTypeWallet;
                }
                loginPrefManager.setStringValue("payment_type", paymentType);
            });
            rvPayments.setAdapter(paymentMethodsAdapter);
        } else {
            paymentMethodsAdapter.setPaymentMethods(filteredTripPayments);
        }
        // Without this reset a cash choice made earlier would still be sent after cash is hidden.
        // Clearing it forces the user to pick again, since isValidPayment rejects an empty type.
        if (paymentType.equalsIgnoreCase(Vars.PaymentTypeCash) && !isCodEnabled) {
            paymentType = "";
            paymentMethodsAdapter.selectPayment(paymentType);
        }
    }

    /**
     * Two results are handled here: the promo screen's code, amount, id and type, and the payment
     * screen's reference. Results with any other code, a non-OK status or no data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PROMO_REQ_CODE && resultCode == Activity.RESULT_OK && data != null) {
            selectedPromoCode = data.getStringExtra("promo_code");
            selectedPromoPrice = data.getStringExtra("promo_code_amount");
            selectedPromoCodeId = data.getStringExtra("promo_code_id");
            selectedPromoCodeType = data.getStringExtra("promo_type");
            // applyPromoCode sets the flag and reprices, so the returned promo strings must be in
            // place before this call.
            applyPromoCode();
        } else if (requestCode == Vars.PAYSTACK_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // The reference is stored before moving on because both AddMoneyWallet and the
                // card booking send it to the server.
                referenceId = data.getStringExtra("referenceId");
                if (addMoneyDialogView != null && addMoneyDialogView.isShowing()) {
                    addMoneyDialogView.dismiss();
                }
                // A wallet payment tops up the wallet first and books only after the credit
                // succeeds, while a card payment books at once with the reference.
                if (paymentType.equals(Vars.PaymentTypeWallet)) {
                    AddMoneyWallet();
                } else {
                    saveBookingReq();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prices the order as quantity times unit price, then applies the promo, adds delivery and
     * rounds. For example, quantity 3 at 50 with delivery 20 and no promo gives 150 + 20 = 170. It
     * refreshes the payment list at the end.
     */
    private void updateFare() {
        // A quantity of 1 is used when no quantity has been stored yet.
        double totalItems = 1.0;
        if (!selectedProductQuantity.isEmpty()) {
            totalItems = Double.parseDouble(selectedProductQuantity);
        }
        double totalPrice = totalItems * Double.parseDouble(productPrice);
        double deliveryFare = Double.parseDouble(deliveryPrice);

        price.setText(loginPrefManager.getCurrencySymbole() + productPrice);
        // The subtotal and delivery lines show the raw double, for example 150.0, while the total
        // line shows the rounded amount.
        estimate_fare.setText(loginPrefManager.getCurrencySymbole() + totalPrice);
        tvDeliveryFare.setText(loginPrefManager.getCurrencySymbole() + deliveryFare);

        if (isPromoCodeApplied) {
            promo_fare_view.setVisibility(View.VISIBLE);
            applypromo.setVisibility(View.GONE);
            applied.setVisibility(View.VISIBLE);
            totalAmount = totalPrice;
            // Type "1" is a flat discount and type "2" is a percentage of the product subtotal
            // only. For example, 10 percent on a subtotal of 150 gives 150 / 100 * 10 = 15, so the
            // total is 150 - 15 + 20 = 155.
            if (selectedPromoCodeType.equals("1")) {
                appliedPromoPrice = Double.parseDouble(selectedPromoPrice);
            } else if (selectedPromoCodeType.equals("2")) {
                appliedPromoPrice = totalAmount / 100 * Double.parseDouble(selectedPromoPrice);
            }
            totalAmount = totalAmount - appliedPromoPrice;
            // Delivery is added after the discount, so a percentage promo never reduces the
            // delivery charge.
            totalAmount = totalAmount + deliveryFare;
            // The discount is rounded after it has already been subtracted, so the shown discount
            // and the total are each rounded on their own.
            appliedPromoPrice = Math.round(Float.parseFloat(String.valueOf(appliedPromoPrice)));
            promo_fare.setText("- " + loginPrefManager.getCurrencySymbole() + appliedPromoPrice);
            totalAmount = Math.round(Float.parseFloat(String.valueOf(totalAmount)));
            // A flat promo larger than the order is clamped. For example, 150 - 200 + 20 = -30
            // becomes 0, which processBooking treats as nothing to pay.
            if (totalAmount < 0) {
                totalAmount = 0;
            }
            total_trip_fare.setText(loginPrefManager.getCurrencySymbole() + totalAmount);
        } else {
            applypromo.setVisibility(View.VISIBLE);
            promo_fare_view.setVisibility(View.GONE);
            applied.setVisibility(View.GONE);
            totalAmount = totalPrice + deliveryFare;
            totalAmount = Math.round(Float.parseFloat(String.valueOf(totalAmount)));
            total_trip_fare.setText(loginPrefManager.getCurrencySymbole() + totalAmount);
            // Clearing the promo fields here means the booking sends empty promo values and no
            // discount whenever no promo is applied.
            selectedPromoCodeType = "";
            selectedPromoCode = "";
            selectedPromoPrice = "";
            selectedPromoCodeId = "";
            appliedPromoPrice = 0;
        }
        // Running this on every fare change keeps the shown methods in line with isCodEnabled.
        preparePayments(isCodEnabled);
    }

    private void applyPromoCode() {
        isPromoCodeApplied = true;
        updateFare();
    }

    /**
     * Asks the server about the wallet for this total and compares the current, remaining and held
     * balances. It either books at once or shows the hold dialog, leading to a top-up of the
     * shortfall. A failed request only dismisses the progress and books nothing.
     */
    private void checkWalletBalance() {
        try {
            showProgress();
            apiService
                    .checkwalletamount(loginPrefManager.getCustomerID(), totalAmount + "")
                    .enqueue(new Callback<AmountHold>() {
                        @Override
                        public void onResponse(Call<AmountHold> call, Response<AmountHold> response) {
                            try {
                                dismissProgress();
                                // A non-200 reply only dismisses the progress; no message is shown
                                // and nothing is booked.
                                if (response.body().getHttpCode() == 200) {
                                    double walletAmount = response
                                            .body()
                                            .getResData()
                                            .getCurrentWalletBalance();
                                    double remainingAmount = response
                                            .body()
                                            .getResData()
                                            .getRemainingBalance();
                                    double holdedAmount = response
                                            .body()
                                            .getResData()
                                            .getHoldedAmount();
                                    // All three balances are rounded to whole numbers so they
                                    // compare directly with the already-rounded total.
                                    walletAmount =
                                            Math.round(
                                                    Float.parseFloat(String.valueOf(walletAmount)));
                                    remainingAmount =
                                            Math.round(
                                                    Float.parseFloat(
                                                            String.valueOf(remainingAmount)));
                                    holdedAmount =
                                            Math.round(
                                                    Float.parseFloat(String.valueOf(holdedAmount)));
                                    // The hold dialog is given no amounts in its constructor, so
                                    // these preference entries are the only amounts handed to it
                                    // from here.
                                    loginPrefManager.setStringValue(
                                            "hold_amount", holdedAmount + "");
                                    loginPrefManager.setStringValue(
                                            "remain_amount", remainingAmount + "");
                                    // The first branch covers a wallet that holds less than the
                                    // total. When part of the wallet is held, the shortfall is
                                    // measured against the remaining balance; otherwise it is
                                    // measured against the whole wallet.
                                    if (walletAmount < totalAmount) {
                                        if (holdedAmount > 0) {
                                            loginPrefManager.setStringValue(
                                                    "trip_amount", totalAmount + "");
                                            // For example, with a total of 500 and a remaining
                                            // balance of 100 while an amount is held, the payable
                                            // amount is 400.
                                            payableAmount = totalAmount - remainingAmount;
                                            // The value is already whole after Math.round, so
                                            // roundTwoDecimals returns the same number without
                                            // grouping.
                                            payableAmount =
                                                    roundTwoDecimals(
                                                            Math.round(
                                                                    Float.parseFloat(
                                                                            String.valueOf(
                                                                                    payableAmount))));
                                            loginPrefManager.setStringValue(
                                                    "hold_amount", holdedAmount + "");
                                            loginPrefManager.setStringValue(
                                                    "remain_amount", remainingAmount + "");
                                            loginPrefManager.setStringValue(
                                                    "pay_amount", payableAmount + "");
                                            loginPrefManager.setStringValue(
                                                    "amount_need", payableAmount + "");
                                            // The payment dialog opens only after the hold dialog
                                            // reports success. The dialog cannot be dismissed by
                                            // touching outside it.
                                            walletHoldDialog =
                                                    new WalletHoldDialog(
                                                            CheckoutActivity.this,
                                                            R.style.MyDialogStyle,
                                                            paymentSuccess -> {
                                                                if (paymentSuccess) {
                                                                    walletHoldDialog.dismiss();
                                                                    showPaymentDialog();
                                                                }
                                                            });
                                            walletHoldDialog.setCanceledOnTouchOutside(false);
                                            walletHoldDialog.show();
                                        } else {
                                            loginPrefManager.setStringValue(
                                                    "trip_amount", totalAmount + "");
                                            // For example, with a total of 500, a wallet of 300
                                            // and nothing held, the payable amount is 200.
                                            payableAmount = totalAmount - walletAmount;
                                            payableAmount =
                                                    roundTwoDecimals(
                                                            Math.round(
                                                                    Float.parseFloat(
                                                                            String.valueOf(
                                                                                    payableAmount))));
                                            loginPrefManager.setStringValue(
                                                    "amount_need", payableAmount + "");
                                            loginPrefManager.setStringValue(
                                                    "hold_amount", holdedAmount + "");
                                            loginPrefManager.setStringValue(
                                                    "remain_amount", remainingAmount + "");
                                            loginPrefManager.setStringValue(
                                                    "pay_amount", payableAmount + "");
                                            loginPrefManager.setStringValue(
                                                    "amount_need", payableAmount + "");
                                            walletHoldDialog =
                                                    new WalletHoldDialog(
                                                            CheckoutActivity.this,
                                                            R.style.MyDialogStyle,
                                                            paymentSuccess -> {
                                                                if (paymentSuccess) {
                                                                    walletHoldDialog.dismiss();
                                                                    showPaymentDialog();
                                                                }
                                                            });
                                            walletHoldDialog.setCanceledOnTouchOutside(false);
                                            walletHoldDialog.show();
                                        }
                                    } else if (remainingAmount < totalAmount && remainingAmount != 0) {
                                        loginPrefManager.setStringValue(
                                                "trip_amount", totalAmount + "");
                                        // For example, with a total of 500, a wallet of 600 and a
                                        // remaining balance of 400, the payable amount is 100.
                                        payableAmount = totalAmount - remainingAmount;
                                        payableAmount =
                                                roundTwoDecimals(
                                                        Math.round(
                                                                Float.parseFloat(
                                                                        String.valueOf(
                                                                                payableAmount))));
                                        loginPrefManager.setStringValue(
                                                "hold_amount", holdedAmount + "");
                                        loginPrefManager.setStringValue(
                                                "remain_amount", remainingAmount + "");
                                        loginPrefManager.setStringValue(
                                                "pay_amount", payableAmount + "");
                                        loginPrefManager.setStringValue(
                                                "amount_need", payableAmount + "");
                                        walletHoldDialog =
                                                new WalletHoldDialog(
                                                        CheckoutActivity.this,
                                                        R.style.MyDialogStyle,
                                                        paymentSuccess -> {
                                                            if (paymentSuccess) {
                                                                walletHoldDialog.dismiss();
                                                                showPaymentDialog();
                                                            }
                                                        });
                                        walletHoldDialog.setCanceledOnTouchOutside(false);
                                        walletHoldDialog.show();
                                    } else {
                                        // The wallet covers the total here, so the booking goes
                                        // out without any top-up.
                                        saveBookingReq();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<AmountHold> call, Throwable t) {
                            if (circularProgressBar != null) {
                                circularProgressBar.dismiss();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user how much to add. Any amount at or above the shortfall replaces payableAmount
     * and starts payment, while a smaller one only shows a toast. For example, with a shortfall of
     * 200, entering 250 sends 250 to payment and entering 150 is refused.
     */
    private void showPaymentDialog() {
        addMoneyDialogView =
                new AddMoneyDialogViewUpdated(
                        CheckoutActivity.this,
                        R.style.MyDialogStyle,
                        (result, amount) -> {
                            if (Double.parseDouble(amount) >= payableAmount) {
                                payableAmount = Double.parseDouble(amount);
                                startPayment();
                            } else {
                                Toast.makeText(
                                                CheckoutActivity.this,
                                                "you need to pay "
                                                        + loginPrefManager.getCurrencySymbole()
                                                        + payableAmount
                                                        + " to proceed booking",
                                                Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
        addMoneyDialogView.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed, so the user must either pay or stay on the dialog.
        addMoneyDialogView.setCancelable(false);
        addMoneyDialogView.show();
    }

    /**
     * Launches PaymentActivity with the amount as a string extra. The reference comes back in
     * onActivityResult under Vars.PAYSTACK_REQUEST_CODE.
     */
    private void startPayment() {
        try {
            if (paymentType.equals(Vars.PaymentTypeCard)) {
                // Card orders always charge the full total, while the wallet path keeps the amount
                // set in checkWalletBalance or showPaymentDialog.
                payableAmount = totalAmount;
            }
            Intent checkoutIntent = new Intent(this, PaymentActivity.class);
            checkoutIntent.putExtra("amount", payableAmount + "");
            startActivityForResult(checkoutIntent, Vars.PAYSTACK_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Card loadCardFromForm() {
        Card card = new Card.Builder("5060666666666666666", 0, 0, "").build();
        card.setCvc("123");
        int month = 0;
        int year = 0;
        try {
            month = Integer.parseInt("1");
        } catch (Exception ignored) {

        }

        try {
            year = Integer.parseInt("28");
        } catch (Exception ignored) {

        }

        card.setExpiryMonth(month);
        card.setExpiryYear(year);
        return card;
    }

    private void chargeCard() {
        transaction = null;

        PaystackSdk.chargeCard(
                this,
                charge,
                new Paystack.TransactionCallback() {
                    @Override
                    public void onSuccess(Transaction transaction) {
                        dismissDialog();
                        CheckoutActivity.this.transaction = transaction;
                        referenceId = transaction.getReference();
                        if (addMoneyDialogView != null && addMoneyDialogView.isShowing()) {
                            addMoneyDialogView.dismiss();
                        }
                        if (paymentType.equals(Vars.PaymentTypeWallet)) {
                            AddMoneyWallet();
                        } else {
                            saveBookingReq();
                        }
                    }

                    @Override
                    public void beforeValidate(Transaction transaction) {
                        CheckoutActivity.this.transaction = transaction;
                        Toast.makeText(CheckoutActivity.this, transaction.getReference(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Throwable error, Transaction transaction) {
                        CheckoutActivity.this.transaction = transaction;
                        if (error instanceof ExpiredAccessCodeException) {
                            startPayment();
                            chargeCard();
                            return;
                        }
                        dismissDialog();
                        if (transaction.getReference() != null) {
                            Toast.makeText(CheckoutActivity.this, transaction.getReference() + " concluded with error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
        );
    }

    /**
     * Credits the paid amount to the customer's wallet using the payment reference and books the
     * trip on a 200 reply. The progress stays up into saveBookingReq in that case and is dismissed
     * on any other outcome.
     */
    private void AddMoneyWallet() {
        showProgress();
        // The reference and the amount are each passed twice, in the two positions the service
        // call takes, together with the Vars.paymentPayStack method.
        apiService.sendpaymentdetailsprocess(loginPrefManager.getCustomerID() + "", referenceId, payableAmount + "", Vars.paymentPayStack, "1", "1", referenceId, payableAmount + "").enqueue(new Callback<PaymentCall>() {
            @Override
            public void onResponse(Call<PaymentCall> call, Response<PaymentCall> response) {
                try {
                    if (response.body().getHttpCode() == 200) {
                        saveBookingReq();
                    } else {
                        dismissProgress();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<PaymentCall> call, Throwable t) {
                dismissProgress();
                showShortToastMessage(getString(R.string.error_api));
            }
        });
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Builds the drop list and resolves the payment method id, then posts the booking with the
     * total, promo and ride type. It opens the waiting or schedule dialog from the reply.
     */
    private void saveBookingReq() {
        showProgress();
        DropLocation dropLocation = new DropLocation();
        dropLocation.setAddress(dropAddress);
        dropLocation.setDrop_landmark(landmark);
        dropLocation.setDrop_zipcode(zipCode);
        dropLocation.setLatitude(dropLatitude);
        dropLocation.setLongitude(dropLongitude);
        // The receiver's phone number and name for the first drop are taken from the logged-in
        // user's stored profile.
        dropLocation.setPhone(loginPrefManager.getStringValue("user_mobile"));
        dropLocation.setReceiver(loginPrefManager.getStringValue("user_name"));
        List<DropLocation> dropLocationList = new ArrayList<DropLocation>();
        dropLocationList.add(dropLocation);
        // the drops added at step 1 (AddDestinationActivity) go beside it
        if (getIntent().getStringExtra("multi_drop") != null) {
            // The extra holds a JSON array of DropLocation, and its entries are appended after
            // this screen's own drop.
            dropLocationList.addAll(Arrays.asList(new Gson().fromJson(getIntent().getStringExtra("multi_drop"), DropLocation[].class)));
        }
        String tempPaymentMethod = "";
        String defaultPaymentMethod = "";
        // Only card bookings send a reference; cash and wallet send an empty one.
        if (paymentType.equals(Vars.PaymentTypeCash)) {
            defaultPaymentMethod = Vars.PaymentCash;
        } else if (paymentType.equals(Vars.PaymentTypeCard)) {
            defaultPaymentMethod = Vars.PaymentCard;
            tempPaymentMethod = referenceId;
        } else if (paymentType.equals(Vars.PaymentTypeWallet)) {
            defaultPaymentMethod = Vars.PaymentWallet;
            tempPaymentMethod = "";
        }

        String paymentMethod = "";
        // The id comes from the full unfiltered list and is matched case-sensitively. The last
        // match wins, and the id stays empty if nothing matches.
        for (int i = 0; i < tripPayments.size(); i++) {
            if (tripPayments.get(i).getDefaultString().equals(defaultPaymentMethod)) {
                paymentMethod = tripPayments.get(i).getId();
            }
        }

        // Ride type "1" books now and "2" books for later.
        String ridetype = "1";
        if (isRideLater) {
            ridetype = "2";
        }

        showProgress();
        String promo_amount = "";
        // A zero discount is sent as an empty string instead of "0".
        if (appliedPromoPrice != 0) {
            promo_amount = appliedPromoPrice + "";
        }
        apiService
                .saveBooking(
                        loginPrefManager.getCustomerID(),
                        loginPrefManager.getStringValue("country_code_user"),
                        vehicleId,
                        new Gson().toJson(dropLocationList),
                        selectedCategoryId,
                        selectedProductId,
                        selectedProductQuantity,
                        deliveryPrice,
                        totalAmount + "",
                        "0",
                        "0",
                        paymentMethod,
                        ridetype,
                        paymentType,
                        selectedPromoCode,
                        promo_amount,
                        selectedPromoCodeId,
                        tempPaymentMethod)
                .enqueue(
                        new Callback<BookingOrder>() {
                            @Override
                            public void onResponse(
                                    Call<BookingOrder> call, Response<BookingOrder> response) {
                                try {
                                    dismissProgress();
                                    // A non-200 reply only dismisses the progress. The trip id
                                    // saved below is what scheduleorder later posts with the
                                    // chosen date.
                                    if (response.body().getHttpCode() == 200) {
                                        book_later.setEnabled(true);
                                        book_now.setEnabled(true);
                                        loginPrefManager.setStringValue(
                                                "trip_id", response.body().getResData().getTrip_id());
                                        pay_alert_msg.setVisibility(View.GONE);
                                        // A 200 reply with success false means the booking was not
                                        // accepted; the server message is shown with the
                                        // Vars.NoDriversAvailable mode.
                                        if (response.body().getSuccess()) {
                                            if (isRideLater) {
                                                showScheduleDialog();
                                            } else {
                                                showWaitingDialog();
                                            }
                                        } else {
                                            showAlertDialog(
                                                    response.body().getMsg(),
                                                    Vars.NoDriversAvailable);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    book_later.setEnabled(true);
                                    book_now.setEnabled(true);
                                }
                            }

                            @Override
                            public void onFailure(Call<BookingOrder> call, Throwable t) {
                                dismissProgress();
                                book_later.setEnabled(true);
                                book_now.setEnabled(true);
                            }
                        });
    }

    /**
     * Both choices in the waiting dialog return to MenuActivity as a fresh task, clearing this
     * screen from the back stack.
     */
    private void showWaitingDialog() {
        cancelDialog =
                new CancelDialog(
                        CheckoutActivity.this,
                        new CancelDialog.CancelBookInterface() {
                            @Override
                            public void cancelbookmethod(String result) {
                                book_later.setEnabled(true);
                                book_now.setEnabled(true);
                                startActivity(new Intent(CheckoutActivity.this, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }

                            @Override
                            public void onClickNewTrip() {
                                startActivity(new Intent(CheckoutActivity.this, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        });
        cancelDialog.show();
        // These flags are set after show, and the dialog can be closed neither by back nor by an
        // outside touch.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows a server message with a mode that tells the dialog how to behave. The reschedule
     * callback reopens the date picker, so a rejected time can be retried.
     */
    private void showAlertDialog(String message, int from_where) {
        loginAleartDialogView =
                new LoginAleartDialogView(
                        CheckoutActivity.this,
                        message,
                        from_where,
                        new LoginAleartDialogView.RescheduleInterface() {
                            @Override
                            public void invalidDateReschedule() {
                                showScheduleDialog();
                                loginAleartDialogView.dismiss();
                            }
                        });
        // This registers the activity for the dialog's amount callback, whose method here does
        // nothing.
        loginAleartDialogView.amountcallback(CheckoutActivity.this);
        loginAleartDialogView.show();
    }

    /**
     * This is required by AmountReveivedInterface; receiving the callback has no effect on this
     * screen.
     */
    @Override
    public void amountreceivedsuccess() {
    }

    /**
     * Collects a date and time for the trip just booked and hands them to scheduleorder.
     * Cancelling only re-enables the booking buttons.
     */
    private void showScheduleDialog() {
        finalSchduleDialog =
                new SchduleDialog(
                        CheckoutActivity.this,
                        R.style.MyDialogStyle,
                        new SchduleDialog.SchduleDialogInterface() {
                            @Override
                            public void dateselected(String date, String time) {
                                selected_date = date;
                                selected_time = time;
                                finalSchduleDialog.dismiss();
                                scheduleorder();
                            }

                            @Override
                            public void onCancel() {
                                book_now.setEnabled(true);
                                book_later.setEnabled(true);
                            }
                        });
        finalSchduleDialog.setCanceledOnTouchOutside(false);
        finalSchduleDialog.show();
    }

    /**
     * Posts the chosen date and time against the "trip_id" that saveBookingReq stored, so it must
     * run only after a booking has succeeded.
     */
    private void scheduleorder() {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            apiService
                    .set_trip_schedule(
                            loginPrefManager.getCustomerID(),
                            loginPrefManager.getStringValue("trip_id"),
                            selected_date,
                            selected_time)
                    .enqueue(
                            new Callback<schedulecustomertrip>() {
                                @Override
                                public void onResponse(
                                        Call<schedulecustomertrip> call,
                                        Response<schedulecustomertrip> response) {
                                    try {
                                        if (circularProgressBar != null) {
                                            circularProgressBar.dismiss();
                                        }
                                        // On success the booking key and the chosen date and time
                                        // are stored in preferences before the confirmation dialog
                                        // opens.
                                        if (response.body().getHttpCode() == 200) {
                                            loginPrefManager.setStringValue(
                                                    "ref_no",
                                                    response.body()
                                                            .getResData()
                                                            .getTrip()
                                                            .getBookingKey()
                                                            + "");
                                            loginPrefManager.setStringValue("date_Adv", selected_date);
                                            loginPrefManager.setStringValue("time_Adv", selected_time);
                                            RideLaterScreenCall();
                                        } else {
                                            // A rejected time shows the message with
                                            // Vars.RIDE_TIME_EXCEEDED_ALERT. Its reschedule
                                            // callback reopens showScheduleDialog, forming a retry
                                            // loop until a time is accepted or the user cancels.
                                            showAlertDialog(
                                                    response.body().getMsg(),
                                                    Vars.RIDE_TIME_EXCEEDED_ALERT);
                                        }
                                        // The buttons are re-enabled after both success and
                                        // rejection.
                                        book_now.setEnabled(true);
                                        book_later.setEnabled(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(
                                        Call<schedulecustomertrip> call, Throwable t) {
                                    if (circularProgressBar != null) {
                                        circularProgressBar.dismiss();
                                    }
                                    book_now.setEnabled(true);
                                    book_later.setEnabled(true);
                                }
                            });
        } catch (Exception e) {
            if (circularProgressBar != null) {
                circularProgressBar.dismiss();
            }
        }
    }

    RideLaterDialogView rideLaterDialogView;

    /**
     * Shows the scheduled-ride confirmation, which cannot be dismissed. Its callback returns to
     * MenuActivity as a fresh task and finishes this activity.
     */
    private void RideLaterScreenCall() {
        rideLaterDialogView =
                new RideLaterDialogView(
                        CheckoutActivity.this,
                        R.style.Theme_CustomTranslucent,
                        () -> {
                            rideLaterDialogView.dismiss();
                            startActivity(new Intent(CheckoutActivity.this, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        });
        rideLaterDialogView.setCanceledOnTouchOutside(false);
        rideLaterDialogView.setCancelable(false);
        rideLaterDialogView.show();
    }

    /**
     * Formats the value with an English-locale number format, removes grouping commas, and parses
     * it back. Callers pass whole numbers, so 1234 becomes "1,234", then "1234", then 1234.0.
     */
    private double roundTwoDecimals(double d) {
        NumberFormat formatter = NumberFormat.getInstance(Locale.ENGLISH);
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return Double.parseDouble(((DecimalFormat) formatter).format(d).replace(",", ""));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
