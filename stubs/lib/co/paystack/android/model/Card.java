// Stand-in for the Paystack card payment SDK (a billing service, not rebuilt here): a card as typed.
package co.paystack.android.model;

public class Card {
    private final String number;
    private String cvc;
    private int expiryMonth;
    private int expiryYear;

    private Card(String number, int expiryMonth, int expiryYear, String cvc) {
        this.number = number == null ? "" : number.replaceAll("\\D", "");
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvc = cvc;
    }

    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    public void setExpiryMonth(int expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(int expiryYear) {
        this.expiryYear = expiryYear;
    }

    /** A number of 12 to 19 digits, a month 1-12, a year and a 3 or 4 digit CVC. */
    public boolean isValid() {
        return number.length() >= 12 && number.length() <= 19 && expiryMonth >= 1 && expiryMonth <= 12
                && expiryYear > 0 && cvc != null && cvc.matches("\\d{3,4}");
    }

    public static class Builder {
        private final Card card;

        public Builder(String number, int expiryMonth, int expiryYear, String cvc) {
            card = new Card(number, expiryMonth, expiryYear, cvc);
        }

        public Card build() {
            return card;
        }
    }
}
