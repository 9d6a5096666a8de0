/*
 * Holds the wallet amounts returned by a hold request. Gson fills the fields from the JSON keys
 * named in each @SerializedName, and the class has no logic of its own.
 */
package com.rentalix.customer.ModelClass.WalletHoldApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResData {

    /**
     * Each amount is a boxed Double that stays null when the response leaves out its key, so
     * callers must null-check before unboxing it into arithmetic.
     */
    @SerializedName("holded_amount")
    @Expose
    private Double holdedAmount;
    @SerializedName("remaining_balance")
    @Expose
    private Double remainingBalance;

    @SerializedName("current_wallet_balance")
    @Expose
    private Double currentWalletBalance;

    public Double getHoldedAmount() {
        return holdedAmount;
    }

    public void setHoldedAmount(Double holdedAmount) {
        this.holdedAmount = holdedAmount;
    }

    public Double getRemainingBalance() {
        return remainingBalance;
    }

    public void setRemainingBalance(Double remainingBalance) {
        this.remainingBalance = remainingBalance;
    }

    public Double getCurrentWalletBalance() {
        return currentWalletBalance;
    }

    public void setCurrentWalletBalance(Double currentWalletBalance) {
        this.currentWalletBalance = currentWalletBalance;
    }
}
