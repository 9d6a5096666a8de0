// Stand-in for the Paystack card payment SDK (a billing service, not rebuilt here).
package co.paystack.android.exceptions;

public class ExpiredAccessCodeException extends ChargeException {
    public ExpiredAccessCodeException(String message) {
        super(message);
    }
}
