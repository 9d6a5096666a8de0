package com.rentalix.customer;

import static com.rentalix.customer.CheckoutSupport.*;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.rentalix.customer.Activities.CheckoutActivity;
import com.rentalix.customer.Activities.TrackRideActivity;
import com.rentalix.customer.CustomDialogView.CancelDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J21, J22, J25: checkout, booking, waiting for a driver, promo, book later. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    @Test
    public void bookNowWithCashWaitsForTheDriverAndOpensTracking() {
        String customer = signIn();
        CheckoutActivity checkout = openCheckout();
        ((android.widget.EditText) checkout.findViewById(R.id.etQuantity)).setText("3");
        assertEquals("N1950.0", text(checkout, R.id.estimate_fare));
        assertEquals("N3450.0", text(checkout, R.id.total_trip_fare));
        pay(checkout, "Cash");
        checkout.findViewById(R.id.book_now).performClick();
        waitForDialog(CancelDialog.class);
        JsonObject trip = trips(customer).get(0).getAsJsonObject();
        assertEquals(3450.0, trip.get("total_fare").getAsDouble(), 0);
        assertEquals("3", trip.get("quantity").getAsString());

        JsonObject accepted = call("driver/accept", "trip_id", trip.get("_id").getAsString()).getAsJsonObject("trip");
        pass(Duration.ofSeconds(10));
        waitForStart(checkout, TrackRideActivity.class);
        assertEquals(accepted.getAsJsonObject("driver_id").get("_id").getAsString(), TestSupport.prefs().getStringValue("driver_id"));
    }
}
