/*
 * Takes card details in a dialog and charges them through the Paystack SDK when pay is tapped,
 * telling the listener true on success and false on error. The amount passed in fills the amount
 * text.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalix.customer.R;

import co.paystack.android.Paystack;
import co.paystack.android.PaystackSdk;
import co.paystack.android.Transaction;
import co.paystack.android.model.Card;
import co.paystack.android.model.Charge;

/**
 * Card payment of an amount in a dialog, through the card billing service; reports whether it was
 * paid.
 */
public class TapPaymentDialog extends Dialog {
    private final String amount;
    private final PaymentListener paymentListener;

    public interface PaymentListener {
        void onPayment(boolean paid);
    }

    public TapPaymentDialog(Context context, int themeResId, String amount, PaymentListener paymentListener) {
        super(context, themeResId);
        this.amount = amount;
        this.paymentListener = paymentListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ((TextView) findViewById(R.id.payment_amount)).setText(getContext().getString(R.string.payment_amount, "", amount));
        findViewById(R.id.pay_btn).setOnClickListener(v -> {
            Charge charge = new Charge();
            charge.setCard(new Card.Builder(text(R.id.card_number), number(R.id.card_month), number(R.id.card_year), text(R.id.card_cvc)).build());
            // Dialog sets its owner activity only when built with an activity context, so
            // construct this dialog from an activity.
            PaystackSdk.chargeCard(getOwnerActivity(), charge, new Paystack.TransactionCallback() {
                @Override
                public void onSuccess(Transaction transaction) {
                    // Neither callback dismisses the dialog; the listener decides whether to close
                    // it.
                    paymentListener.onPayment(true);
                }

                @Override
                public void beforeValidate(Transaction transaction) {
                }

                @Override
                public void onError(Throwable error, Transaction transaction) {
                    paymentListener.onPayment(false);
                }
            });
        });
    }

    /**
     * Raw text as typed, untrimmed; card number and CVC go to the card as is.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    /**
     * Trims before parsing, so " 07" gives 7; blank or non-numeric text such as "ab" gives 0
     * rather than throwing.
     */
    private int number(int id) {
        try {
            return Integer.parseInt(text(id).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
