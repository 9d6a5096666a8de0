/*
 * Fills four amount labels from values kept in the login prefs, each prefixed with the stored
 * currency symbol, and reports the user's choice to the listener.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

/**
 * Shows why the wallet can't pay the trip (balance held by open trips, what remains, what the
 * trip needs) and offers to add money: "pay" reports true, "cancel" false.
 */
public class WalletHoldDialog extends Dialog {
    private final PaymentListener paymentListener;

    public interface PaymentListener {
        void onPayment(boolean paymentSuccess);
    }

    public WalletHoldDialog(Context context, int themeResId, PaymentListener paymentListener) {
        super(context, themeResId);
        this.paymentListener = paymentListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wallet_hold);
        // Read once in onCreate, so the four values must be saved in the prefs before the dialog
        // is first shown; later changes don't refresh it.
        LoginPrefManager loginPrefManager = new LoginPrefManager(getContext());
        // Plain concatenation: symbol "$" and a stored "12.5" show as "$12.5", with no number
        // formatting.
        String currency = loginPrefManager.getCurrencySymbole();
        ((TextView) findViewById(R.id.hold_amount)).setText(currency + loginPrefManager.getStringValue("hold_amount"));
        ((TextView) findViewById(R.id.remain_amount)).setText(currency + loginPrefManager.getStringValue("remain_amount"));
        ((TextView) findViewById(R.id.trip_amount)).setText(currency + loginPrefManager.getStringValue("trip_amount"));
        ((TextView) findViewById(R.id.amount_need)).setText(currency + loginPrefManager.getStringValue("amount_need"));
        // Pay leaves the dialog open; cancel closes it before reporting false.
        findViewById(R.id.wallet_hold_pay_btn).setOnClickListener(v -> paymentListener.onPayment(true));
        findViewById(R.id.wallet_hold_cancel_btn).setOnClickListener(v -> {
            dismiss();
            paymentListener.onPayment(false);
        });
    }
}
