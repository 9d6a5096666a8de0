/*
 * Covers the checkout screen for a signed-in customer, using CheckoutSupport helpers to sign in,
 * open checkout, choose payment, wait for dialogs and started screens, let time pass and call the
 * server's driver side. Fares are checked both as displayed text and as trip records on the
 * server. The asserted figures fit a product subtotal of 650 per unit plus 1500, so three units
 * show 1950 and a total of 3450. Booking now shows a CancelDialog while waiting for a driver,
 * which ends in tracking or in a return home; book later goes through a date and time dialog.
 * Promo codes come from PromoActivity, whose result is handed back by hand.
 */
package com.rentalix.customer;

import static com.rentalix.customer.CheckoutSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rentalix.customer.Activities.CheckoutActivity;
import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.Activities.PromoActivity;
import com.rentalix.customer.Activities.TrackRideActivity;
import com.rentalix.customer.CustomDialogView.CancelDialog;
import com.rentalix.customer.CustomDialogView.LoginAleartDialogView;
import com.rentalix.customer.CustomDialogView.RideLaterDialogView;
import com.rentalix.customer.CustomDialogView.SchduleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

/** Checkout, booking, waiting for a driver, promo, book later. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    /**
     * Sets the quantity field directly; the fares asserted right after show that the screen
     * recalculates on the change itself.
     */
    private static void quantity(CheckoutActivity checkout, String q) {
        ((EditText) checkout.findViewById(R.id.etQuantity)).setText(q);
    }

    /**
     * Fetches one of the customer's trips as the server lists them; in these tests index 0 is the
     * first booking and index 1 the second.
     */
    private static JsonObject trip(String customer, int i) {
        return trips(customer).get(i).getAsJsonObject();
    }

    @Test
    public void bookNowWithCashWaitsForTheDriverAndOpensTracking() {
        String customer = signIn();
        CheckoutActivity checkout = openCheckout();
        quantity(checkout, "3");
        // The estimate covers the products alone, 3 × 650 = 1950, and the total adds 1500 to give
        // 3450.
        assertEquals("N1950.0", text(checkout, R.id.estimate_fare));
        assertEquals("N3450.0", text(checkout, R.id.total_trip_fare));
        pay(checkout, "Cash");
        checkout.findViewById(R.id.book_now).performClick();
        waitForDialog(CancelDialog.class);
        // The trip the server stored must carry the same total and quantity the screen showed.
        JsonObject trip = trip(customer, 0);
        assertEquals(3450.0, trip.get("total_fare").getAsDouble(), 0);
        assertEquals("3", trip.get("quantity").getAsString());

        // The server's driver side accepts the trip; ten seconds later the waiting checkout must
        // open tracking and have saved that driver's ID.
        JsonObject accepted = call("driver/accept", "trip_id", trip.get("_id").getAsString()).getAsJsonObject("trip");
        pass(Duration.ofSeconds(10));
        waitForStart(checkout, TrackRideActivity.class);
        assertEquals(accepted.getAsJsonObject("driver_id").get("_id").getAsString(), TestSupport.prefs().getStringValue("driver_id"));
    }

    @Test
    public void waitingIsCancelledByTheUserOrByTheTimeOutAndNoDriverGoesHome() {
        String customer = signIn();
        CheckoutActivity checkout = openCheckout();
        quantity(checkout, "2");
        pay(checkout, "Cash");
        checkout.findViewById(R.id.book_now).performClick();
        // Cancelling from the waiting dialog returns home, and the server records the trip with
        // status 4.
        click(waitForDialog(CancelDialog.class), R.id.cancel_driver_btn);
        waitForStart(checkout, MenuActivity.class);
        assertEquals(4, trip(customer, 0).get("trip_status").getAsInt());

        checkout.findViewById(R.id.book_now).performClick();
        CancelDialog waiting = waitForDialog(CancelDialog.class);
        // The waiting dialog still shows after 50 seconds but is gone after 10 more, so the
        // timeout falls between the two; it sends the customer home and leaves the second trip
        // with status 6.
        pass(Duration.ofSeconds(50));
        assertTrue(waiting.isShowing());
        pass(Duration.ofSeconds(10));
        waitForStart(checkout, MenuActivity.class);
        TestSupport.idleUntil(() -> trip(customer, 1).get("trip_status").getAsInt() == 6);

        // With no driver available the booking is refused with an alert and no trip is created, so
        // the count stays at the two earlier trips.
        call("driver/availability", "available", "false");
        checkout.findViewById(R.id.book_now).performClick();
        LoginAleartDialogView alert = waitForDialog(LoginAleartDialogView.class);
        assertEquals("No drivers are available right now. Please try again later.", text(alert, R.id.aleart_dailog_message_txt_view_));
        click(alert, R.id.aleart_dialog_ok_btn_);
        waitForStart(checkout, MenuActivity.class);
        assertEquals(2, trips(customer).size());

        call("driver/availability", "available", "true");
        checkout.findViewById(R.id.book_now).performClick();
        // Leaving through the new-trip button goes home, and a full minute later no further screen
        // has been started, so the waiting timeout no longer acts.
        click(waitForDialog(CancelDialog.class), R.id.btnNewTrip);
        waitForStart(checkout, MenuActivity.class);
        pass(Duration.ofSeconds(60));
        assertNull(TestSupport.nextIntent(checkout));
    }

    @Test
    public void bookingNeedsAPaymentMethodAndAQuantityWithinTheLimits() {
        String customer = signIn();
        CheckoutActivity checkout = openCheckout();
        quantity(checkout, "2");
        checkout.findViewById(R.id.book_now).performClick();
        // Booking without a payment method only shows the payment warning, and choosing cash hides
        // it.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.pay_alert_msg).getVisibility());

        pay(checkout, "Cash");
        assertEquals(View.GONE, checkout.findViewById(R.id.pay_alert_msg).getVisibility());
        EditText field = checkout.findViewById(R.id.etQuantity);
        // An empty quantity and zero both get the minimum message, while 11 is above the limit of
        // 10.
        for (String q : new String[]{"", "0", "11"}) {
            quantity(checkout, q);
            checkout.findViewById(R.id.book_now).performClick();
            assertEquals(q.equals("11") ? "Maximum quantity limit exceeded!\nyou can enter upto 10" : "Enter valid quantity!\nmin : 1",
                    field.getError().toString());
        }
        // Ten, the highest accepted quantity, gives a total of 10 × 650 + 1500 = 8000.
        quantity(checkout, "10");
        assertEquals("N8000.0", text(checkout, R.id.total_trip_fare));
        TestSupport.idleUntil(() -> true);
        // None of the refused attempts above may have created a trip on the server.
        assertEquals(0, trips(customer).size());
    }

    /** Opens the promo list from checkout, taps the offer with that code and hands the result back. */
    private static void applyPromo(CheckoutActivity checkout, String code) {
        // The promo list is started for a result, so it is built from the started intent, and its
        // result must be delivered back to checkout by hand.
        checkout.findViewById(R.id.applypromo).performClick();
        Intent open = shadowOf(checkout).getNextStartedActivityForResult().intent;
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class, open).setup().get();
        RecyclerView list = promo.findViewById(R.id.promo_list);
        // Waits until both offers have loaded, then taps the one whose displayed code ends with
        // the wanted code.
        TestSupport.idleUntil(() -> list.getChildCount() == 2);
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.promo_code).endsWith(code)) list.getChildAt(i).findViewById(R.id.promo_apply).performClick();
        // Applying an offer must finish the promo screen with its result set.
        assertTrue(promo.isFinishing());
        shadowOf(checkout).receiveResult(open, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
    }

    @Test
    public void promoCodeTakesAFlatOrPercentDiscountOffTheProductsAndCanBeRemoved() {
        String customer = signIn();
        CheckoutActivity checkout = openCheckout();
        quantity(checkout, "3");
        applyPromo(checkout, "FLAT500");
        // A flat code takes 500 off the total, 3450 − 500 = 2950; removing it hides the discount
        // row and restores 3450.
        assertEquals("- N500.0", text(checkout, R.id.promo_fare));
        assertEquals("N2950.0", text(checkout, R.id.total_trip_fare));
        checkout.findViewById(R.id.tvRemovePromoCode).performClick();
        assertEquals(View.GONE, checkout.findViewById(R.id.promo_fare_view).getVisibility());
        assertEquals("N3450.0", text(checkout, R.id.total_trip_fare));

        applyPromo(checkout, "SAVE10");
        // A percentage code works on the products only: 10% of 1950 is 195, so the total drops
        // from 3450 to 3255, and the stored trip carries the code, the discount and that total.
        assertEquals("- N195.0", text(checkout, R.id.promo_fare));
        assertEquals("N3255.0", text(checkout, R.id.total_trip_fare));
        pay(checkout, "Cash");
        checkout.findViewById(R.id.book_now).performClick();
        waitForDialog(CancelDialog.class);
        JsonObject trip = trip(customer, 0);
        assertEquals("SAVE10", trip.get("promo_code").getAsString());
        assertEquals(195.0, trip.get("discount_promo_fare").getAsDouble(), 0);
        assertEquals(3255.0, trip.get("total_fare").getAsDouble(), 0);
    }

    /**
     * Sets the given day at 10:30 in the schedule dialog and confirms.
     */
    private static void pick(SchduleDialog dialog, Calendar day) {
        ((DatePicker) dialog.findViewById(R.id.schdule_date)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) dialog.findViewById(R.id.schdule_time)).setHour(10);
        ((TimePicker) dialog.findViewById(R.id.schdule_time)).setMinute(30);
        click(dialog, R.id.schdule_ok_btn);
    }

    @Test
    public void bookLaterSavesTheTripAndSchedulesItAtAChosenTime() {
        String customer = signIn();
        // Opens checkout with category c1, product p1, quantity 2 and price 6500 already chosen,
        // so the total is 2 × 6500 + 1500 = 14500.
        CheckoutActivity checkout = openCheckout("selectedCategoryId", "c1", "selectedProductId", "p1",
                "selectedProductQuantity", "2", "productPrice", "6500");
        assertEquals("2", text(checkout, R.id.etQuantity));
        assertEquals("N14500.0", text(checkout, R.id.total_trip_fare));
        pay(checkout, "Cash");
        checkout.findViewById(R.id.book_later).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 60);
        pick(waitForDialog(SchduleDialog.class), day);
        // Sixty days ahead is beyond the 30-day limit, so the booking is refused with an alert,
        // and after OK the schedule dialog is shown again.
        LoginAleartDialogView refused = waitForDialog(LoginAleartDialogView.class);
        assertEquals("Deliveries can be scheduled at most 30 days ahead.", text(refused, R.id.aleart_dailog_message_txt_view_));
        click(refused, R.id.aleart_dialog_ok_btn_);

        // Going back 59 days lands on the next day, which is accepted.
        day.add(Calendar.DAY_OF_MONTH, -59);
        pick(waitForDialog(SchduleDialog.class), day);
        RideLaterDialogView done = waitForDialog(RideLaterDialogView.class);
        JsonObject trip = trip(customer, 0);
        // A book-later trip is saved with request type 2 and with the chosen category, product and
        // quantity.
        assertEquals(2, trip.get("request_type").getAsInt());
        assertEquals("c1 p1 2", trip.get("category_id").getAsString() + " " + trip.get("product_id").getAsString() + " " + trip.get("quantity").getAsString());
        // %tF writes the date as year-month-day, the form used both in the confirmation text and
        // in the stored pickup date.
        assertEquals(String.format("Scheduled for: %tF 10:30", day), text(done, R.id.ridelaterschedule));
        assertEquals("Booking reference: " + trip.get("booking_key").getAsString(), text(done, R.id.ridelaterref));
        assertEquals(String.format("%tF", day), trip.get("pickup_date").getAsString());
        click(done, R.id.ride_later_ok_btn);
        // Confirming the summary returns home and finishes checkout.
        waitForStart(checkout, MenuActivity.class);
        assertTrue(checkout.isFinishing());
    }
}
