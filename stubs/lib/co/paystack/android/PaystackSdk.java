// Stand-in for the Paystack card payment SDK (a billing service, not rebuilt here). No charge is
// paid: every charge ends in onError, unless a test's own call has set charges accepted.
package co.paystack.android;

import android.app.Activity;

import co.paystack.android.exceptions.ChargeException;
import co.paystack.android.model.Charge;

import java.util.UUID;

public class PaystackSdk {
    private static boolean accepted;

    /** For tests only: whether the billing side accepts the charges that follow. */
    public static void setChargesAccepted(boolean chargesAccepted) {
        accepted = chargesAccepted;
    }

    public static void chargeCard(Activity activity, Charge charge, Paystack.TransactionCallback transactionCallback) {
        Transaction transaction = new Transaction("T" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        activity.runOnUiThread(() -> {
            if (accepted && charge != null && charge.getCard() != null && charge.getCard().isValid()) {
                transactionCallback.onSuccess(transaction);
            } else {
                transactionCallback.onError(new ChargeException("The payment was not accepted."), transaction);
            }
        });
    }
}
