/*
 * Drives checkout through card and wallet payment against the local test server. bookWith fills a
 * checkout of 3 Petrol and presses book now. payByCard takes the card screen that checkout starts
 * for a result, types a card, pays, and hands the card screen's result back to checkout. topUp
 * answers the wallet hold and add-money dialogs. PaystackSdk.setChargesAccepted decides whether a
 * card charge succeeds, so each test sets it before paying. Outcomes are read back from the
 * server's trips and the customer's wallet payments.
 */
package com.rentalix.customer;

import static com.rentalix.customer.CheckoutSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rentalix.customer.Activities.CheckoutActivity;
import com.rentalix.customer.Activities.PaymentActivity;
import com.rentalix.customer.CustomDialogView.AddMoneyDialogViewUpdated;
import com.rentalix.customer.CustomDialogView.CancelDialog;
import com.rentalix.customer.CustomDialogView.WalletHoldDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import co.paystack.android.PaystackSdk;

/** Card and wallet payment at checkout, through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /** Checkout of 3 Petrol (N3450.0) with that payment method, booked now. */
    private static CheckoutActivity bookWith(String method) {
        // openCheckout, pay, click, waitForDialog, signIn, trips, call, text and dialog are the
        // statically imported CheckoutSupport helpers.
        CheckoutActivity checkout = openCheckout();
        ((EditText) checkout.findViewById(R.id.etQuantity)).setText("3");
        pay(checkout, method);
        checkout.findViewById(R.id.book_now).performClick();
        return checkout;
    }

    /** The card screen checkout started: asks the amount, the card is typed and paid; returns it. */
    private static PaymentActivity payByCard(CheckoutActivity checkout, String amount) {
        // Checkout starts the card screen only after its own server work, so the looper runs until
        // the request appears; peek leaves it queued for the next line to take.
        TestSupport.idleUntil(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        Intent open = shadowOf(checkout).getNextStartedActivityForResult().intent;
        // The amount is passed as text, e.g. "3450.0" for the 3 Petrol order.
        assertEquals(amount, open.getStringExtra("amount"));
        PaymentActivity card = Robolectric.buildActivity(PaymentActivity.class, open).setup().get();
        ((EditText) card.findViewById(R.id.card_number)).setText("5060666666666666666");
        ((EditText) card.findViewById(R.id.card_month)).setText("1");
        ((EditText) card.findViewById(R.id.card_year)).setText("28");
        ((EditText) card.findViewById(R.id.card_cvc)).setText("123");
        card.findViewById(R.id.pay_btn).performClick();
        // Delivers the card screen's result code and intent to checkout as the platform would when
        // it finishes; without this, checkout never learns how the payment went.
        shadowOf(checkout).receiveResult(open, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        return card;
    }

    /** The wallet top-up: the hold dialog's pay, then the amount typed into the add-money dialog. */
    private static void topUp(String amount) {
        // Paying from the hold dialog is what opens the add-money dialog, whose submit button then
        // sends the typed amount.
        click(waitForDialog(WalletHoldDialog.class), R.id.wallet_hold_pay_btn);
        Dialog addMoney = waitForDialog(AddMoneyDialogViewUpdated.class);
        ((EditText) addMoney.findViewById(R.id.amount_add)).setText(amount);
        click(addMoney, R.id.submit_btn);
    }

    @Test
    public void cardPaymentAcceptedByTheBillingServiceBooksTheOrder() {
        String customer = signIn();
        PaystackSdk.setChargesAccepted(true);
        PaymentActivity card = payByCard(bookWith("Card"), "3450.0");
        // After a card payment the saved secret-key preference is still empty.
        assertEquals("", TestSupport.prefs().getStringValue("razorpay_secret_key"));
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        waitForDialog(CancelDialog.class);
        JsonObject trip = trips(customer).get(0).getAsJsonObject();
        // The booked trip carries the reference the card screen returned, which ties the trip to
        // that charge.
        assertEquals(shadowOf(card).getResultIntent().getStringExtra("referenceId"), trip.get("payment_id").getAsString());
        assertEquals("card", trip.get("payment_mode").getAsString());
    }

    @Test
    public void shortWalletIsToppedUpByCardThenBooksAndHoldsTheFare() {
        String customer = signIn();
        PaystackSdk.setChargesAccepted(true);
        CheckoutActivity checkout = bookWith("Wallet");
        WalletHoldDialog hold = waitForDialog(WalletHoldDialog.class);
        // With an empty wallet, the whole fare of N3450.0 is still needed.
        assertEquals("N3450.0", text(hold, R.id.amount_need));
        // A top-up of 100 is below the 3450 fare, so it is refused with the toast checked next,
        // and the add-money dialog stays open.
        topUp("100");
        assertEquals("you need to pay N3450.0 to proceed booking", ShadowToast.getTextOfLatestToast());
        EditText amount = dialog().findViewById(R.id.amount_add);
        // Appending "000.5" would make 100000.5, but the field keeps "100", so it refuses that
        // input.
        amount.getText().append("000.5");
        assertEquals("100", amount.getText().toString());
        amount.setText("4000");
        click(dialog(), R.id.submit_btn);
        // The card pays the 4000 top-up, which checkout passes as "4000.0".
        payByCard(checkout, "4000.0");
        waitForDialog(CancelDialog.class);
        JsonObject wallet = call("api/customer_wallet_payments", "customer_id", customer);
        assertEquals(4000.0, wallet.getAsJsonObject("payment_details").getAsJsonArray("added").get(0).getAsJsonObject()
                .get("amount_added").getAsDouble(), 0);
        assertEquals("wallet", trips(customer).get(0).getAsJsonObject().get("payment_mode").getAsString());
        call("driver/accept");
        call("driver/start"); // under way: its fare stays held, whatever the waiting dialog's clock does

        // Booking again with 4000 in the wallet and 3450 held for the first trip leaves 4000 −
        // 3450 = 550, so the need is 3450 − 550 = 2900.
        checkout.findViewById(R.id.book_now).performClick();
        hold = waitForDialog(WalletHoldDialog.class);
        assertEquals("N3450.0", text(hold, R.id.hold_amount));
        assertEquals("N550.0", text(hold, R.id.remain_amount));
        assertEquals("N2900.0", text(hold, R.id.amount_need));
        click(hold, R.id.wallet_hold_cancel_btn);
        ((EditText) checkout.findViewById(R.id.etQuantity)).setText("10");
        // Ten units price at N8000.0; with the same 550 left, the need is 8000 − 550 = 7450.
        checkout.findViewById(R.id.book_now).performClick();
        hold = waitForDialog(WalletHoldDialog.class);
        assertEquals("N8000.0", text(hold, R.id.trip_amount));
        assertEquals("N7450.0", text(hold, R.id.amount_need));
    }

    @Test
    public void unpaidCardOrTopUpLeavesNoBookingAndNoCredit() {
        String customer = signIn();
        // Card charges are refused for the whole test.
        PaystackSdk.setChargesAccepted(false);
        CheckoutActivity checkout = bookWith("Card");
        PaymentActivity card = payByCard(checkout, "3450.0");
        // A refused charge shows a toast and leaves the card screen open instead of finishing it.
        assertEquals("The payment was not accepted", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());

        // The same checkout switches to wallet, and the refused card then pays its 3450 top-up.
        pay(checkout, "Wallet");
        checkout.findViewById(R.id.book_now).performClick();
        topUp("3450");
        payByCard(checkout, "3450.0");
        TestSupport.idleUntil(() -> true);
        // Neither the refused card booking nor the refused top-up left a trip or a wallet credit
        // on the server.
        assertEquals(0, trips(customer).size());
        assertEquals(0, call("api/customer_wallet_payments", "customer_id", customer).getAsJsonObject("payment_details")
                .getAsJsonArray("added").size());
    }
}
