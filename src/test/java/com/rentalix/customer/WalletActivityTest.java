/*
 * Robolectric tests for the wallet screen and its two tabs (index 0 for money added, 1 for money
 * deducted). Adding money goes from the wallet's dialog to PaymentActivity and back as an activity
 * result. A completed trip paid from the wallet is listed under deducted and opens its order.
 * Amounts that are empty, not a number, or below one are refused in the dialog.
 */
package com.rentalix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.rentalix.customer.Activities.CompletedOrderActivity;
import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.Activities.PaymentActivity;
import com.rentalix.customer.Activities.WalletActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import co.paystack.android.PaystackSdk;

/** The wallet, its history and adding money. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    /**
     * PaystackSdk keeps charge acceptance in a static field, so it is reset after each test so
     * that one test's acceptance does not carry over to the next.
     */
    @After
    public void billingBackToUnpaid() {
        PaystackSdk.setChargesAccepted(false);
    }

    private static WalletActivity shown(WalletActivity wallet) {
        // Both tab fragments must be attached before tab() can index them by position.
        TestSupport.idleUntil(() -> wallet.getSupportFragmentManager().getFragments().size() == 2);
        return wallet;
    }

    /** The list of a tab (0 added, 1 deducted), laid out. */
    private static RecyclerView tab(WalletActivity wallet, int position) {
        RecyclerView list = wallet.getSupportFragmentManager().getFragments().get(position).requireView().findViewById(R.id.orders_view);
        // A fixed measure and layout make the RecyclerView bind its rows, because without layout
        // getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String amountOf(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.amount_wallet)).getText().toString();
    }

    private static Dialog addMoney(WalletActivity wallet, String amount) {
        wallet.findViewById(R.id.add_money_btn).performClick();
        // The add-money dialog is the latest one shown after the button click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.amount_add)).setText(amount);
        dialog.findViewById(R.id.submit_btn).performClick();
        return dialog;
    }

    @Test
    public void moneyPaidByCardIsAddedAndShownUnderAdded() throws Exception {
        MenuActivity home = DropsTest.home(DropsTest.PICKUP);
        home.findViewById(R.id.menu_wallet).performClick();
        WalletActivity wallet = shown(TestSupport.openNext(home));
        RecyclerView added = tab(wallet, 0);
        // An empty added list is hidden.
        assertEquals(View.GONE, added.getVisibility());

        Dialog dialog = addMoney(wallet, "2000");
        // A valid amount leaves the dialog open and sends the amount as a string extra to
        // PaymentActivity.
        Intent toPayment = TestSupport.nextIntent(wallet);
        assertEquals("2000", toPayment.getStringExtra("amount"));
        // Robolectric does not start the next activity itself, so PaymentActivity is built from
        // the recorded intent.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, toPayment).setup().get();
        ((EditText) payment.findViewById(R.id.card_number)).setText("4084084084084081");
        ((EditText) payment.findViewById(R.id.card_month)).setText("12");
        ((EditText) payment.findViewById(R.id.card_year)).setText("30");
        ((EditText) payment.findViewById(R.id.card_cvc)).setText("408");
        // Acceptance is switched on only now, and the stub still needs a valid card, which the
        // fields above provide.
        PaystackSdk.setChargesAccepted(true);
        payment.findViewById(R.id.pay_btn).performClick();
        TestSupport.idleUntil(payment::isFinishing);
        // Feeds the payment's result back to the wallet, as the platform would for an activity
        // started for a result.
        shadowOf(wallet).receiveResult(toPayment, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());

        // The dialog closes and the added tab appears once the wallet has handled the result.
        TestSupport.idleUntil(() -> !dialog.isShowing() && tab(wallet, 0).getVisibility() == View.VISIBLE);
        assertEquals("₦ 2000.0", amountOf(tab(wallet, 0), 0));
    }

    @Test
    public void aCompletedWalletTripIsShownUnderDeductedAndOpensItsOrder() {
        String customerId = WalletServerSteps.signedIn();
        // Credits 2000 to the wallet first, so the 1500 trip can then be booked with payment
        // method pm2.
        CheckoutSupport.call("api/add_wallet_payments", "customer_id", customerId, "transaction_id", "T1", "transaction_amount", "2000", "payment_status", "1");
        JsonObject trip = WalletServerSteps.booked(customerId, "pm2", "1");
        String tripId = trip.get("trip_id").getAsString();
        CheckoutSupport.call("driver/accept", "trip_id", tripId);
        CheckoutSupport.call("driver/complete", "trip_id", tripId);

        WalletActivity wallet = shown(Robolectric.buildActivity(WalletActivity.class).setup().get());
        RecyclerView deducted = tab(wallet, 1);
        // The completed 1500 trip appears as the first deducted row.
        assertEquals("₦ 1500.0", amountOf(deducted, 0));
        deducted.getChildAt(0).performClick();
        // Tapping the row saves its trip id as your_trip_id before the order screen opens.
        assertEquals(tripId, TestSupport.prefs().getStringValue("your_trip_id"));
        CompletedOrderActivity order = TestSupport.openNext(wallet);
        TextView bookingKey = order.findViewById(R.id.order_id);
        // The order screen loads on its own and shows the booking_key the server returned for the
        // booking.
        TestSupport.idleUntil(() -> bookingKey.getText().toString().equals(trip.get("booking_key").getAsString()));
    }

    @Test
    public void anEmptyZeroOrBelowOneAmountIsRefused() {
        WalletServerSteps.signedIn();
        WalletActivity wallet = shown(Robolectric.buildActivity(WalletActivity.class).setup().get());
        // "" and "." are not numbers and get error_amount, while "0" and "0.99" are below one and
        // get error_zero.
        String[][] cases = {{"", wallet.getString(R.string.error_amount)}, {"0", wallet.getString(R.string.error_zero)},
                {"0.99", wallet.getString(R.string.error_zero)}, {".", wallet.getString(R.string.error_amount)}};
        for (String[] amountAndError : cases) {
            Dialog dialog = addMoney(wallet, amountAndError[0]);
            assertEquals(amountAndError[1], ((TextView) dialog.findViewById(R.id.amount_error)).getText().toString());
            // No refused amount leads to PaymentActivity.
            assertNull(TestSupport.nextIntent(wallet));
            // Closes this case's dialog before the next click opens another one.
            dialog.dismiss();
        }
    }
}
