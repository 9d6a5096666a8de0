// Stand-in for the Paystack card payment SDK (a billing service, not rebuilt here): what is charged.
package co.paystack.android.model;

public class Charge {
    private Card card;
    private int amount;

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
