/*
 * Shows the "amount" extra with the user's currency symbol and, when pay is tapped, turns the four
 * card fields into a Paystack Card, checks it locally, and charges it through PaystackSdk. The
 * amount string from the intent is kept only by the click lambda and is converted to the smallest
 * currency unit at charge time. A progress indicator covers the network charge and is dismissed by
 * both the success and error callbacks, so the screen either finishes with a result or stays open
 * for another try.
 */
package com.rentalix.customer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.R;

import co.paystack.android.Paystack;
import co.paystack.android.PaystackSdk;
import co.paystack.android.Transaction;
import co.paystack.android.model.Card;
import co.paystack.android.model.Charge;

/**
 * Card payment of the extra "amount": on a paid charge the screen returns RESULT_OK with the
 * charge's "referenceId"; otherwise the user is told and nothing is returned.
 */
public class PaymentActivity extends LocalizationActivity {
    private EditText card_number, card_month, card_year, card_cvc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        String amount = getIntent().getStringExtra("amount");
        ((TextView) findViewById(R.id.payment_amount)).setText(getString(R.string.payment_amount, loginPrefManager.getCurrencySymbole(), amount));
        card_number = findViewById(R.id.card_number);
        card_month = findViewById(R.id.card_month);
        card_year = findViewById(R.id.card_year);
        card_cvc = findViewById(R.id.card_cvc);
        Button pay = findViewById(R.id.pay_btn);
        // Each tap builds a fresh card from the current field text, so a declined charge can be
        // retried after the fields are edited.
        pay.setOnClickListener(v -> charge(amount));
    }

    private void charge(String amount) {
        Card card = new Card.Builder(card_number.getText().toString(), toInt(card_month), toInt(card_year), card_cvc.getText().toString()).build();
        // Checked before the progress indicator appears, so an invalid card returns with nothing
        // to dismiss.
        if (!card.isValid()) {
            showShortToastMessage(getString(R.string.card_invalid));
            return;
        }
        Charge charge = new Charge();
        charge.setCard(card);
        // Paystack takes the amount in the currency's smallest unit: "12.50" becomes 1250.0 after
        // multiplying by 100, which rounds to 1250.
        charge.setAmount((int) Math.round(Double.parseDouble(amount) * 100));
        showProgress();
        PaystackSdk.chargeCard(this, charge, new Paystack.TransactionCallback() {
            @Override
            public void onSuccess(Transaction transaction) {
                dismissProgress();
                setResult(RESULT_OK, new Intent().putExtra("referenceId", transaction.getReference()));
                finish();
            }

            @Override
            public void beforeValidate(Transaction transaction) {
            }

            @Override
            public void onError(Throwable error, Transaction transaction) {
                dismissProgress();
                showShortToastMessage(getString(R.string.payment_declined));
            }
        });
    }

    /**
     * Empty or non-numeric text yields 0 rather than an exception, leaving the judgement of the
     * card to card.isValid().
     */
    private static int toInt(EditText field) {
        try {
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
