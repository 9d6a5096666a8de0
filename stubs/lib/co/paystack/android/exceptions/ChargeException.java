// Stand-in for the Paystack card payment SDK (a billing service, not rebuilt here).
package co.paystack.android.exceptions;

public class ChargeException extends RuntimeException {
    public ChargeException(String message) {
        super(message);
    }
}
