// Stand-in for the Paystack card payment SDK (a billing service, not rebuilt here).
package co.paystack.android;

public class Transaction {
    private final String reference;

    Transaction(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }
}
