/*
 * Tests the My orders screen and what follows from its rows, with orders created directly on the
 * server through OrdersSupport's book and driver actions instead of through checkout. Each test
 * signs in with signedIn, prepares the order states it needs, then opens My orders either from
 * home's menu or directly, waits with idleUntil for the tab lists to fill, and reads rows with
 * rowText. The paths covered are tab placement and status badges, a completed order's details,
 * invoice and reorder, cancelling an upcoming order with a reason, and failing requests that must
 * not leave a progress dialog showing.
 */
package com.rentalix.customer;

import static com.rentalix.customer.CheckoutSupport.*;
import static com.rentalix.customer.OrdersSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rentalix.customer.Activities.AddDestinationActivity;
import com.rentalix.customer.Activities.CheckoutActivity;
import com.rentalix.customer.Activities.CompletedOrderActivity;
import com.rentalix.customer.Activities.InvoiceViewActivity;
import com.rentalix.customer.Activities.MyOrdersActivity;
import com.rentalix.customer.CustomDialogView.AlertDialog;
import com.rentalix.customer.CustomDialogView.CancelRideDialogView;
import com.rentalix.customer.CustomDialogView.OrderInformationDailog;
import com.rentalix.customer.Fragments.ActiveOrderFragment;
import com.rentalix.customer.Fragments.CompletedOrderFragment;
import com.rentalix.customer.Fragments.UpcomingOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** My orders, a completed order's details, invoice and reorder, cancelling an upcoming order. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {

    private static MyOrdersActivity myOrders() {
        return Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
    }

    /**
     * The booking key is read back from the server's trip record; it is what each row shows as its
     * order id.
     */
    private static String key(String trip) {
        return driver("trip", trip).get("booking_key").getAsString();
    }

    @Test
    public void ordersShowInTheirTabs() {
        String customer = signedIn();
        MyOrdersActivity none = myOrders();
        // With nothing booked, every tab shows its empty view, looked up in the list's parent.
        for (Class<? extends androidx.fragment.app.Fragment> tab : new Class[]{ActiveOrderFragment.class, UpcomingOrderFragment.class, CompletedOrderFragment.class})
            assertTrue(((android.view.View) list(none, tab).getParent()).findViewById(R.id.no_rides_view).isShown());

        // All three are booked for now: one left unaccepted lands under upcoming, one accepted
        // under active, and one accepted and completed under completed.
        String waiting = book(customer, "1"), running = book(customer, "1"), done = book(customer, "1");
        driver("accept", running);
        driver("accept", done);
        driver("complete", done);
        MyOrdersActivity orders = myOrdersFromMenu();
        RecyclerView active = list(orders, ActiveOrderFragment.class), upcoming = list(orders, UpcomingOrderFragment.class),
                completed = list(orders, CompletedOrderFragment.class);
        TestSupport.idleUntil(() -> active.getChildCount() == 1 && upcoming.getChildCount() == 1 && completed.getChildCount() == 1);
        assertEquals(key(running), rowText(active, 0, R.id.order_id));
        assertEquals("Track", rowText(active, 0, R.id.confirmed_btn));
        assertEquals(key(waiting), rowText(upcoming, 0, R.id.order_id));
        assertEquals("Scheduled", rowText(upcoming, 0, R.id.confirmed_btn));
        assertEquals(key(done), rowText(completed, 0, R.id.order_id));
        assertEquals("Completed", rowText(completed, 0, R.id.confirmed_btn));
        // ₦3450.0 is the total_fare book sends, and the pickup shown is its first multi_drop
        // address.
        assertEquals("₦3450.0", rowText(completed, 0, R.id.order_amount));
        assertEquals("12 Admiralty Way, Lekki", rowText(completed, 0, R.id.pickup_location));
    }

    @Test
    public void completedOrderShowsItsDetailsAndInvoice() throws Exception {
        String customer = signedIn();
        // The extra form fields attach a 500 promo to the booking.
        String trip = book(customer, "1", "promo_code", "FLAT500", "promo_code_id", "o1", "promo_code_amount", "500");
        JsonObject accepted = driver("accept", trip);
        driver("complete", trip);
        MyOrdersActivity orders = myOrdersFromMenu();
        RecyclerView completed = list(orders, CompletedOrderFragment.class);
        TestSupport.idleUntil(() -> completed.getChildCount() == 1);
        completed.getChildAt(0).performClick();
        CompletedOrderActivity details = TestSupport.openNext(orders);
        // The details arrive asynchronously, so the wait ends when the order id matches the trip's
        // booking key.
        TestSupport.idleUntil(() -> text(details, R.id.order_id).equals(key(trip)));
        assertEquals("₦ 3450.0", text(details, R.id.order_fare));
        assertEquals("Musa Bello", text(details, R.id.driver_name));
        RecyclerView recipients = details.findViewById(R.id.recipient_view);
        // Two recipient rows match the two drops in book's multi_drop; the seal number comes from
        // the first drop in the accept response.
        TestSupport.idleUntil(() -> recipients.getChildCount() == 2);
        String seal = accepted.getAsJsonArray("multi_drop").get(0).getAsJsonObject().get("seal_number").getAsString();
        assertTrue(rowText(recipients, 0, R.id.receipt_seal_no).contains(seal));
        assertEquals("₦ 500.0", text(details, R.id.promo_code_fare));
        assertTrue(shown(details, R.id.promo_fare_view) && shown(details, R.id.invoice_download_btn));

        details.findViewById(R.id.invoice_download_btn).performClick();
        InvoiceViewActivity invoice = TestSupport.openNext(details);
        // The invoice screen finishes after starting a viewer intent for the PDF.
        TestSupport.idleUntil(invoice::isFinishing);
        Intent viewer = TestSupport.nextIntent(invoice);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The viewer's data URL is fetched; the \A delimiter reads the whole stream as one token,
        // and ISO-8859-1 maps each byte to one character so the PDF header and text can be
        // matched.
        try (InputStream in = new URL(viewer.getDataString()).openStream()) {
            String pdf = new Scanner(in, "ISO-8859-1").useDelimiter("\\A").next();
            assertTrue(pdf.startsWith("%PDF") && pdf.contains("Booking: " + key(trip)));
        }

        details.findViewById(R.id.reorder).performClick();
        AddDestinationActivity step1 = TestSupport.openNext(details);
        step1.findViewById(R.id.next_btn).performClick();
        CheckoutActivity checkout = TestSupport.openNext(step1);
        // Reorder carries the booked product and quantity 3; ₦1950.0 equals the booked total_fare
        // 3450 less the delivery_fare 1500.
        assertEquals("Petrol (PMS)", text(checkout, R.id.tvProduct));
        assertEquals("3", text(checkout, R.id.etQuantity));
        assertEquals("₦1950.0", text(checkout, R.id.estimate_fare));
    }

    @Test
    public void upcomingOrderIsCancelledWithAReason() {
        String customer = signedIn();
        // Request type "2" books a later order, so it appears under upcoming.
        String trip = book(customer, "2");
        MyOrdersActivity orders = myOrdersFromMenu();
        RecyclerView upcoming = list(orders, UpcomingOrderFragment.class), completed = list(orders, CompletedOrderFragment.class);
        TestSupport.idleUntil(() -> upcoming.getChildCount() == 1);
        upcoming.getChildAt(0).performClick();
        OrderInformationDailog information = waitForDialog(OrderInformationDailog.class);
        click(information, R.id.cancle_btn);
        CancelRideDialogView reasons = waitForDialog(CancelRideDialogView.class);
        Spinner spinner = reasons.findViewById(R.id.reasons_spinner);
        // Reason at index 1 is saved on the server as r2, and the spinner's item text as the
        // cancel comments.
        spinner.setSelection(1);
        click(reasons, R.id.cancel_ride_btn);
        AlertDialog done = waitForDialog(AlertDialog.class);
        click(done, R.id.aleart_dialog_ok_btn_);
        // After the cancel the order leaves upcoming, whose list is hidden, and appears under
        // completed with a Cancelled badge.
        TestSupport.idleUntil(() -> completed.getChildCount() == 1 && !upcoming.isShown());
        assertEquals("Cancelled", rowText(completed, 0, R.id.confirmed_btn));
        JsonObject cancelled = driver("trip", trip);
        assertEquals("r2", cancelled.get("cancel_reason").getAsString());
        assertEquals(spinner.getSelectedItem(), cancelled.get("cancel_comments").getAsString());
    }

    @Test
    public void upcomingOrderRequestsAnsweringAnErrorFreeTheScreen() {
        book(signedIn(), "2");
        MyOrdersActivity orders = myOrdersFromMenu();
        RecyclerView upcoming = list(orders, UpcomingOrderFragment.class);
        TestSupport.idleUntil(() -> upcoming.getChildCount() == 1);
        // failNext makes the next request to that path answer 500; the test checks that the
        // progress dialog is dismissed after it.
        TestSupport.failNext("api/view_trip_details_customer", 500);
        upcoming.getChildAt(0).performClick();
        android.app.Dialog progress = dialog();
        TestSupport.idleUntil(() -> !progress.isShowing());

        upcoming.getChildAt(0).performClick();
        OrderInformationDailog information = waitForDialog(OrderInformationDailog.class);
        // A failing cancel-reasons request shows the error_api toast instead of the reasons
        // dialog.
        TestSupport.failNext("api/cancel_reasons", 500);
        click(information, R.id.cancle_btn);
        TestSupport.idleUntil(() -> orders.getString(R.string.error_api).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void finishedOrdersShowTheirStatusAndOnlyCompletedOnesAnInvoice() {
        String customer = signedIn();
        String byCustomer = book(customer, "1"), missed = book(customer, "1"), byDriver = book(customer, "1"), done = book(customer, "1");
        // Request type "1" records a cancel by the customer and "2" a missed order, giving the
        // Cancelled and Missed badges.
        call("api/cancel_trip_customer", "customer_id", customer, "trip_id", byCustomer, "request_type", "1");
        call("api/cancel_trip_customer", "customer_id", customer, "trip_id", missed, "request_type", "2");
        driver("cancel", byDriver);
        driver("accept", done);
        driver("complete", done);
        MyOrdersActivity orders = myOrders();
        RecyclerView completed = list(orders, CompletedOrderFragment.class);
        TestSupport.idleUntil(() -> completed.getChildCount() == 4);
        String[] badges = {"Completed", "Cancelled", "Missed", "Cancelled"};
        // Rows come newest first, so row 3 is the first booking, cancelled by the customer, and
        // row 1 the one the driver cancelled.
        for (int row = 0; row < 4; row++) assertEquals(badges[row], rowText(completed, row, R.id.confirmed_btn));

        completed.getChildAt(3).performClick();
        assertEquals("You cancelled this order", ShadowToast.getTextOfLatestToast());
        // Discards whatever the tap on row 3 started, so openNext below finds only the screen
        // opened from row 1.
        TestSupport.nextIntent(orders);
        completed.getChildAt(1).performClick();
        assertEquals("The driver cancelled this order", ShadowToast.getTextOfLatestToast());
        CompletedOrderActivity details = TestSupport.openNext(orders);
        TestSupport.idleUntil(() -> text(details, R.id.order_id).equals(key(byDriver)));
        // Only completed orders offer the invoice button.
        assertFalse(shown(details, R.id.invoice_download_btn));

        TestSupport.failNext("api/view_trip_details_customer", 500);
        completed.getChildAt(1).performClick();
        CompletedOrderActivity failed = TestSupport.openNext(orders);
        // A failed details request must still dismiss the screen's progress bar.
        TestSupport.idleUntil(() -> !failed.circularProgressBar.isShowing());
    }
}
