/*
 * Builds a tracking screen for one trip entirely from values that earlier screens left in the
 * preferences, then fills it from five server calls. onCreate starts the driver details, driver
 * image, trip status and location requests; the status answer is stored in trip_status and then
 * triggers the drops request, which reads that field to decide whether to open the completion
 * dialog. A local broadcast repeats the status and location requests, and the receiver is removed
 * in onDestroy. The completion dialog leads to a rating dialog whose submission goes home on
 * success and reopens the dialog on failure.
 */
package com.rentalix.customer.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentalix.customer.Adapters.MultiDropAdpter;
import com.rentalix.customer.CustomDialogView.OrderCompleteDialogView;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.CureentTripDetailsApi.CurrentTripDriver;
import com.rentalix.customer.ModelClass.DriverProfileImage;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultipleDropTrip;
import com.rentalix.customer.ModelClass.TripRatingApi.Ratingapi;
import com.rentalix.customer.ModelClass.TripStatusApi.TripStatus;
import com.rentalix.customer.ModelClass.TripTrackApi.DeliveryDetails;
import com.rentalix.customer.ModelClass.TripTrackApi.DriverLocationDetails;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.Vars;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Follows the trip stored under "trip_id": its stage, driver, drops with their seal numbers and
 * delivery codes, and the final fare. It refreshes on the "refresh_trip_page" broadcast of a push.
 * Once the trip is completed it shows OrderCompleteDialogView, which leads to the rating or home.
 */
public class TrackRideActivity extends LocalizationActivity {
    TextView toolbartext, trip_stage, driver_name, driver_vehicle, delivery_codes, final_fare;
    ImageView driver_image, vehicle_image;
    RecyclerView drops_view;
    String trip_id, driver_id, track_type;
    /**
     * Starts empty, so no stage or completion check matches until the first status answer arrives;
     * showStage leaves the text as it is for unknown values.
     */
    String trip_status = "";
    /**
     * Non-null once the completion dialog has been built and never cleared, so the dialog appears
     * at most once per screen instance however many refreshes follow.
     */
    OrderCompleteDialogView orderCompleteDialogView;
    AlertDialog ratingDialog;

    /**
     * Held in a field so that the same instance can be unregistered in onDestroy.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshTrip();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_ride);
        initToolbar();
        trip_stage = findViewById(R.id.trip_stage);
        driver_name = findViewById(R.id.driver_name);
        driver_vehicle = findViewById(R.id.driver_vehicle);
        driver_image = findViewById(R.id.driver_image);
        vehicle_image = findViewById(R.id.vehicle_image);
        delivery_codes = findViewById(R.id.delivery_codes);
        final_fare = findViewById(R.id.final_fare);
        drops_view = findViewById(R.id.drops_view);
        drops_view.setLayoutManager(new LinearLayoutManager(this));

        // Everything comes from the prefs the opening screen wrote: "track_type" is "0" from a
        // booking (CancelDialog) and "1" from My orders. A just-accepted booking also hands the
        // accepting driver on under "driver_id_accepted", once.
        trip_id = loginPrefManager.getStringValue("trip_id");
        track_type = loginPrefManager.getStringValue("track_type");
        driver_id = loginPrefManager.getStringValue("trip_accept").equals("1")
                ? loginPrefManager.getStringValue("driver_id_accepted") : loginPrefManager.getStringValue("driver_id");
        loginPrefManager.setStringValue("trip_accept", "");
        // Shows the stage saved by the opening screen at once, before the status request replaces
        // it.
        showStage(loginPrefManager.getStringValue("trip_position"));
        if (!loginPrefManager.getStringValue("vehicle_img").isEmpty()) {
            Glide.with(this).load(loginPrefManager.getStringValue("vehicle_img")).into(vehicle_image);
        }

        // The requests started here are independent and may finish in any order; only the drops
        // request waits, since it is sent from the status answer.
        getDriverDetails();
        getDriverImage();
        refreshTrip();
        // Registered after the first refresh has been started; broadcasts sent before this line do
        // not reach the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("refresh_trip_page"));
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops later pushes from calling refreshTrip on a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.track_ride_toolbar);
        setSupportActionBar(toolbar);
        toolbartext = findViewById(R.id.toolbartext);
        toolbartext.setText(getString(R.string.ord_track_title));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(LanguageSetting.getLanguage().equals("ar") ? R.drawable.ar_back_arrow : R.drawable.arrow);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * A booking came from checkout, so back goes home; from My orders back returns there.
     */
    @Override
    public void onBackPressed() {
        // Only the exact value "1" counts as My orders; any other track_type, including an empty
        // one, goes home.
        if (track_type.equals("1")) {
            super.onBackPressed();
        } else {
            goHome();
        }
    }

    private void goHome() {
        Intent intent = new Intent(this, MenuActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task first, so back from home cannot return to this
        // screen or the checkout behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The stage of a trip_status (or of the "trip_position" the opening screen wrote): "1"
     * accepted, "2" under way, Vars.tripCompleted delivered, 4 or 8 cancelled.
     */
    private void showStage(String status) {
        // Every comparison is on strings, so a status matches only in its plain decimal text, e.g.
        // "2" and not "02".
        if (status.equals(Vars.tripCompleted)) {
            trip_stage.setText(getString(R.string.ord_stage_delivered));
        } else if (status.equals("2")) {
            trip_stage.setText(getString(R.string.ord_stage_on_the_way));
        } else if (status.equals("1")) {
            trip_stage.setText(getString(R.string.ord_stage_accepted));
        } else if (status.equals("4") || status.equals("8")) {
            trip_stage.setText(getString(R.string.cancelled));
        }
    }

    private void refreshTrip() {
        // Status and location refresh together, and the drops follow from the status answer, so
        // one broadcast leads to three requests.
        getTripStatus();
        getLocationDetails();
    }

    private void getTripStatus() {
        apiService.tripstatusprocess(trip_id, loginPrefManager.getCustomerID()).enqueue(new Callback<TripStatus>() {
            @Override
            public void onResponse(Call<TripStatus> call, Response<TripStatus> response) {
                if (response.body() != null && response.body().getHttpCode() == 200) {
                    // Concatenating with "" turns the status into text whatever its type, e.g. 2
                    // becomes "2", so it can be compared with the string codes in showStage and
                    // with Vars.tripCompleted.
                    trip_status = "" + response.body().getResData().getTripStatus();
                    showStage(trip_status);
                    // The drops are fetched after the status, which decides on the completion dialog.
                    getDropDetails();
                }
            }

            @Override
            public void onFailure(Call<TripStatus> call, Throwable t) {
                // A failed status call shows a toast but fetches no drops, so the list and the
                // completion check wait for the next refresh.
                showShortToastMessage(getString(R.string.error_api));
            }
        });
    }

    private void getDropDetails() {
        apiService.getmultipledropdetails(loginPrefManager.getCustomerID(), trip_id).enqueue(new Callback<MultipleDropTrip>() {
            @Override
            public void onResponse(Call<MultipleDropTrip> call, Response<MultipleDropTrip> response) {
                if (response.body() != null && response.body().getHttpCode() == 200) {
                    // A new adapter replaces the old list on every refresh instead of updating it.
                    drops_view.setAdapter(new MultiDropAdpter(TrackRideActivity.this, response.body().getTripDetails().getMultiDrop()));
                    // trip_status was set by getTripStatus just before this request was sent. The
                    // null check keeps repeated refreshes from stacking completion dialogs, and
                    // isFinishing keeps one from opening while the screen closes, for instance
                    // after goHome.
                    if (trip_status.equals(Vars.tripCompleted) && orderCompleteDialogView == null && !isFinishing()) {
                        showCompleteDialog(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<MultipleDropTrip> call, Throwable t) {
            }
        });
    }

    /**
     * Seal number and delivery code of each drop, and the final fare.
     */
    private void getLocationDetails() {
        // The API takes track_type as a number: "1" sends 1 and everything else sends 0.
        apiService.triplocationdetails(driver_id, trip_id, track_type.equals("1") ? 1 : 0).enqueue(new Callback<DriverLocationDetails>() {
            @Override
            public void onResponse(Call<DriverLocationDetails> call, Response<DriverLocationDetails> response) {
                if (response.body() != null && response.body().getHttpCode() == 200) {
                    // One line per drop: the label and drop number, then the seal number and the
                    // delivery code, separated by two spaces. trim removes the newline after the
                    // last drop, and the text is empty when there are no drops.
                    StringBuilder codes = new StringBuilder();
                    for (DeliveryDetails details : response.body().getDeliveryDetails()) {
                        codes.append(getString(R.string.d_symbol)).append(details.getDropNo()).append("  ")
                                .append(getString(R.string.ord_label_seal_number)).append(": ").append(details.getSealNumber()).append("  ")
                                .append(getString(R.string.ord_label_delivery_code)).append(": ").append(details.getDeliveryOtp()).append("\n");
                    }
                    delivery_codes.setText(codes.toString().trim());
                    // The currency symbol comes from the "currency_symbol" preference, and the
                    // amount is shown exactly as the server sent it.
                    final_fare.setText(getString(R.string.ord_label_total_fare) + ": " + loginPrefManager.getStringValue("currency_symbol")
                            + " " + response.body().getFinalFareDetails().getTotalFareAmount());
                }
            }

            @Override
            public void onFailure(Call<DriverLocationDetails> call, Throwable t) {
            }
        });
    }

    private void getDriverDetails() {
        // Called only from onCreate with the driver id chosen there, so pushes do not refresh the
        // driver's name or vehicle.
        apiService.current_trip_driver_details(trip_id, loginPrefManager.getCustomerID(), driver_id).enqueue(new Callback<CurrentTripDriver>() {
            @Override
            public void onResponse(Call<CurrentTripDriver> call, Response<CurrentTripDriver> response) {
                if (response.body() != null && response.body().getHttpCode() == 200) {
                    driver_name.setText(response.body().getResData().getDriverName());
                    driver_vehicle.setText(response.body().getResData().getVehicleName() + "  " + response.body().getResData().getVehicleNumber());
                }
            }

            @Override
            public void onFailure(Call<CurrentTripDriver> call, Throwable t) {
            }
        });
    }

    private void getDriverImage() {
        apiService.getDriverProfile(driver_id).enqueue(new Callback<DriverProfileImage>() {
            @Override
            public void onResponse(Call<DriverProfileImage> call, Response<DriverProfileImage> response) {
                // The isFinishing check keeps Glide from starting a load for a screen that is
                // closing.
                if (response.body() != null && response.body().getHttpCode() == 200 && !isFinishing()) {
                    Glide.with(TrackRideActivity.this).load(response.body().getResData().getProfileImage()).into(driver_image);
                }
            }

            @Override
            public void onFailure(Call<DriverProfileImage> call, Throwable t) {
            }
        });
    }

    /**
     * Status 2 of the dialog rates the driver; status 1 closes and goes home.
     */
    private void showCompleteDialog(MultipleDropTrip trip) {
        // The callback reads the orderCompleteDialogView field, which is assigned before the
        // dialog can be shown; any status other than 2, not only 1, goes home.
        orderCompleteDialogView = new OrderCompleteDialogView(this, R.style.MyDialogStyle, trip, status -> {
            orderCompleteDialogView.dismiss();
            if (status == 2) {
                showRatingDialog();
            } else {
                goHome();
            }
        });
        // Touches outside the dialog do not dismiss it, so the user has to pick one of its
        // actions.
        orderCompleteDialogView.setCanceledOnTouchOutside(false);
        orderCompleteDialogView.show();
    }

    private void showRatingDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_rating_orders, null);
        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        EditText comment = view.findViewById(R.id.rating_comment);
        // The dialog is not cancelable, so it closes only through its buttons. AlertDialog closes
        // itself after either button, which is why sendRating shows the same ratingDialog again
        // when a rating fails.
        ratingDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.ord_rate_driver)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.ord_submit, (dialog, which) -> sendRating((int) ratingBar.getRating(), comment.getText().toString()))
                .setNegativeButton(R.string.ord_close, (dialog, which) -> goHome())
                .create();
        ratingDialog.show();
    }

    /**
     * rating_type "1": the customer rates the driver. A refused rating brings the dialog back.
     */
    private void sendRating(int points, String comments) {
        circularProgressBar.show();
        apiService.ratingprocess(trip_id, "1", "" + points, loginPrefManager.getCustomerID(), comments).enqueue(new Callback<Ratingapi>() {
            @Override
            public void onResponse(Call<Ratingapi> call, Response<Ratingapi> response) {
                circularProgressBar.dismiss();
                if (response.body() != null && response.body().getHttpCode() == 200) {
                    showShortToastMessage(response.body().getMsg());
                    goHome();
                } else {
                    // A non-200 answer still shows the server's message when there is a body;
                    // otherwise it shows the generic error.
                    showShortToastMessage(response.body() == null ? getString(R.string.error_api) : response.body().getMsg());
                    // Showing the same dialog again keeps the entered stars and comment for
                    // another attempt.
                    ratingDialog.show();
                }
            }

            @Override
            public void onFailure(Call<Ratingapi> call, Throwable t) {
                circularProgressBar.dismiss();
                showShortToastMessage(getString(R.string.error_api));
                ratingDialog.show();
            }
        });
    }
}
