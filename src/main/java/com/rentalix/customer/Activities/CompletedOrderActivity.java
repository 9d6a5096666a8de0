/*
 * Shows the details of one multi-drop trip for the signed-in customer and offers invoice and
 * reorder actions. onCreate sets up the toolbar first. IntilizeView then binds the views and calls
 * gettripdetails, which reads the trip id stored under "your_trip_id" and requests that trip for
 * the current customer id. When the reply carries code 200, the callback fills the text views and
 * attaches three adapters built from the same TripDetails. It also keeps that object in
 * tripDetails so the reorder button can pass it on, and shows the invoice button only when the
 * trip status matches Vars.tripCompleted.
 */
package com.rentalix.customer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.rentalix.customer.Adapters.DropLocationAdapter;
import com.rentalix.customer.Adapters.ParcelImagesAdapter;
import com.rentalix.customer.Adapters.RecipientAdapter;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultipleDropTrip;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.TripDetails;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.Vars;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompletedOrderActivity extends LocalizationActivity {
    private TextView driver_name, pickup_location, pickup_date, drop_time, order_qty, drop_location,
            order_weight, order_information, promo_code_fare, order_id, order_date, total_fare, receipt_name, receipt_no
            , driver_no;
    private TextView payment_type, paymnt_id;
    private LinearLayout promo_fare_view;
    String day_week;
    private Button reorder;
    LinearLayout llPaymentId;
    RecyclerView drop_location_view, recipient_view, parcel_image_recycler;

    ParcelImagesAdapter parcelImagesAdapter;
    TextView order_detail_toolbar_text;

    TextView tvType;

    Toolbar order_detail_toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_order);
        Initilizetoolbar();
        IntilizeView();

    }


    private final SimpleDateFormat old_date_format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private final SimpleDateFormat new_date_format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    String startDate;
    String time;

    private Button invoice_download_btn;

    /**
     * Looks up every view before gettripdetails runs, because the asynchronous response callback
     * writes straight into these fields. The two drop lists get their layout managers here, while
     * the parcel list gets its manager in the callback.
     */
    private void IntilizeView() {
        llPaymentId = findViewById(R.id.llPaymentId);
        pickup_location = findViewById(R.id.pickup_location);
        order_information = findViewById(R.id.shipmet_information);
        order_weight = findViewById(R.id.order_weight);
        invoice_download_btn = findViewById(R.id.invoice_download_btn);
        order_qty = findViewById(R.id.order_qty);
        reorder = findViewById(R.id.reorder);
        driver_name = findViewById(R.id.driver_name);
        order_id = findViewById(R.id.order_id);
        order_date = findViewById(R.id.order_date);
        total_fare = findViewById(R.id.order_fare);
        pickup_date = findViewById(R.id.actual_pickup_date);
        drop_time = findViewById(R.id.actual_drop_date);
        paymnt_id = findViewById(R.id.payment_id);
        payment_type = findViewById(R.id.payment_type);
        promo_fare_view = findViewById(R.id.promo_fare_view);
        promo_code_fare = findViewById(R.id.promo_code_fare);
        tvType = findViewById(R.id.tvType);
        parcel_image_recycler = findViewById(R.id.parcel_image_recycler);

        drop_location_view = findViewById(R.id.drop_locations_view);
        recipient_view = findViewById(R.id.recipient_view);

        drop_location_view = findViewById(R.id.drop_locations_view);
        drop_location_view.setHasFixedSize(true);
        drop_location_view.setLayoutManager(new LinearLayoutManager(this));
        recipient_view.setHasFixedSize(true);
        recipient_view.setLayoutManager(new LinearLayoutManager(this));

        // The trip request starts before the click listeners are wired, but its callback is
        // delivered later on the main thread, so both are in place before any view is filled.
        gettripdetails();
        onClickevetns();
    }

    /**
     * Sets the toolbar as action bar and titles it. It picks the mirrored back arrow when the
     * saved language is "ar" and the standard arrow otherwise, and makes a navigation tap behave
     * like the Back button.
     */
    private void Initilizetoolbar() {
        order_detail_toolbar = findViewById(R.id.completed_order_toolbar);
        order_detail_toolbar.setNavigationIcon(R.drawable.arrow);
        setSupportActionBar(order_detail_toolbar);
        order_detail_toolbar_text = findViewById(R.id.toolbartext);
        order_detail_toolbar_text.setText(getResources().getString(R.string.order_details));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        if (LanguageSetting.getLanguage().equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ar_back_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow);
        }

        order_detail_toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * The invoice button opens InvoiceViewActivity with no extras, and the reorder button hands
     * the loaded trip to AddDestinationActivity.
     */
    private void onClickevetns() {
        invoice_download_btn.setOnClickListener(view -> {
            startActivity(new Intent(CompletedOrderActivity.this, InvoiceViewActivity.class));
        });
        reorder.setOnClickListener(view -> startActivity(new Intent(CompletedOrderActivity.this, AddDestinationActivity.class)));
        // This listener replaces the one set on the line above, since a view holds one click
        // listener, so a reorder tap always builds the bundle below.
        reorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompletedOrderActivity.this, AddDestinationActivity.class);
                Bundle bundle = new Bundle();
                // tripDetails stays null until a trip response with code 200 arrives, so a tap
                // before that sends null under "reorder_details".
                bundle.putSerializable("reorder_details", tripDetails);
                bundle.putString("method_name", "ObjectIntent");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    LatLng fromPosition, toPosition;
    /**
     * Written only by the trip response callback and read by the reorder listener.
     */
    TripDetails tripDetails;

    /**
     * Shows the progress bar, fetches the trip by customer id and stored trip id, and fills the
     * screen in the callback. Both callbacks and the outer catch dismiss the progress bar.
     */
    private void gettripdetails() {
        try {

            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            // The trip id is read from preferences under this key and sent to the server as is.
            String perfer_tripid = loginPrefManager.getStringValue("your_trip_id");
            Call<MultipleDropTrip> req = apiService.getmultipledropdetails(loginPrefManager.getCustomerID(), perfer_tripid);
            req.enqueue(new Callback<MultipleDropTrip>() {
                @Override
                public void onResponse(Call<MultipleDropTrip> call, Response<MultipleDropTrip> response) {
                    try {
                        if (circularProgressBar != null) {
                            circularProgressBar.dismiss();
                        }
                        // A null body throws here, and the catch below only prints the stack
                        // trace, leaving the layout unfilled. Any code other than 200 also leaves
                        // the views unchanged.
                        if (response.body().getHttpCode() == 200) {
                            tripDetails = response.body().getTripDetails();
                            // The pickup field shows the address of the first multi-drop entry. An
                            // empty list throws at this point and stops all the filling that
                            // follows.
                            pickup_location.setText(tripDetails.getMultiDrop().get(0).getDropLocAdd());
                            total_fare.setText("" + tripDetails.getTotalFare());
                            driver_name.setText(tripDetails.getDriverName());

                            String pickupDate = tripDetails.getActualPickupTime();
                            pickup_date.setText("" + tripDetails.getActualPickupTime());
                            order_qty.setText("" + tripDetails.getQuantity());
                            tvType.setText("" + tripDetails.getFuel_type_name());
                            // The payment id row is hidden when the id is null or empty, and shown
                            // otherwise.
                            if (tripDetails.getPayment_id() == null ||
                                    tripDetails.getPayment_id().isEmpty()
                            ) {
                                llPaymentId.setVisibility(View.GONE);
                            } else {
                                llPaymentId.setVisibility(View.VISIBLE);
                            }
                            // The text is still set. A null id yields the string "null", but the
                            // row holding it is hidden.
                            paymnt_id.setText("" + tripDetails.getPayment_id());
                            payment_type.setText("" + tripDetails.getPaymentType());
                            order_id.setText("" + response.body().getTripDetails().getBookingKey());
                            // The parcel list is set up per response because its adapter needs the
                            // parcel images from the loaded trip.
                            parcel_image_recycler.setHasFixedSize(true);
                            parcel_image_recycler.setLayoutManager(new LinearLayoutManager(CompletedOrderActivity.this));
                            parcelImagesAdapter = new ParcelImagesAdapter(CompletedOrderActivity.this, tripDetails.getParcelImages());
                            parcel_image_recycler.setAdapter(parcelImagesAdapter);

                            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(parcel_image_recycler.getContext(),
                                    DividerItemDecoration.VERTICAL);
                            parcel_image_recycler.addItemDecoration(dividerItemDecoration);

                            // The drop list gets the same multi-drop entries, with an item-click
                            // handler that does nothing on this screen.
                            DropLocationAdapter dropLocationAdapter = new DropLocationAdapter(CompletedOrderActivity.this,
                                    tripDetails.getMultiDrop(), new DropLocationAdapter.DropRecyclerViewInterface() {
                                @Override
                                public void itemClick() {
                                }
                            });

                            drop_location_view.setAdapter(dropLocationAdapter);
                            // The recipient list shares the multi-drop list and also receives the
                            // trip status.
                            RecipientAdapter recipientAdapter = new RecipientAdapter(CompletedOrderActivity.this,
                                    tripDetails.getMultiDrop(), tripDetails.getTripStatus());
                            recipient_view.setAdapter(recipientAdapter);

                            order_weight.setText("" + tripDetails.getWeight());

                            // The promo row appears only for a discount above zero. For example,
                            // 12.5 with symbol "$" shows "$ 12.5". At zero or below, the row keeps
                            // the visibility set in the layout.
                            double promo_code = tripDetails.getDiscountPromoFare();

                            if (promo_code > 0) {
                                promo_fare_view.setVisibility(View.VISIBLE);
                                promo_code_fare.setText(String.valueOf(loginPrefManager.getStringValue("currency_symbol") + " " + promo_code));
                            }

                            // The order information block is always hidden on this screen.
                            order_information.setVisibility(View.GONE);

                            // Replaces the bare total written earlier with the currency symbol, a
                            // space and the total. For example, "$" and 40.0 give "$ 40.0".
                            total_fare.setText(loginPrefManager.getStringValue("currency_symbol") +
                                    " " + tripDetails.getTotalFare());
                            order_date.setText("" + tripDetails.getCreated_at());

                            // The status is compared as a string, so the invoice button shows only
                            // when its text equals Vars.tripCompleted.
                            if (tripDetails.getTripStatus().toString().equals(Vars.tripCompleted)) {
                                invoice_download_btn.setVisibility(View.VISIBLE);
                            } else {
                                invoice_download_btn.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On a network failure the screen only loses its progress bar, and no message is
                // shown.
                @Override
                public void onFailure(Call<MultipleDropTrip> call, Throwable t) {
                    if (circularProgressBar != null) {
                        circularProgressBar.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            if (circularProgressBar != null) {
                circularProgressBar.dismiss();
            }
            e.printStackTrace();
        }
    }

    private String convertMongoDate(String date_val) {
        SimpleDateFormat mongo_date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        SimpleDateFormat format_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String formated_date = format_date.format(mongo_date.parse(date_val));
            System.out.println(formated_date);
            startDate = new_date_format.format(old_date_format.parse(formated_date));
            day_week = String.valueOf(DateFormat.format("EEEE", new Date(startDate)));
            time = formated_date.split("\\s+")[1];
            String TIME24HOURS_PATTERN = "HH:mm:ss";
            SimpleDateFormat sdf24To12 = new SimpleDateFormat("hh:mm a");
            SimpleDateFormat stf = new SimpleDateFormat(TIME24HOURS_PATTERN);
            Date date1 = stf.parse(time);
            time = sdf24To12.format(date1);
            Log.d("time", time);
            return startDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
