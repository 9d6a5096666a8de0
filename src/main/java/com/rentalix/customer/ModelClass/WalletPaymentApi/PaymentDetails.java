/*
 * Groups the wallet's added and deducted entries that Gson parses into two lists, one of Added and
 * one of Deducted.
 */
package com.rentalix.customer.ModelClass.WalletPaymentApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentDetails {

    /**
     * Both lists start as null and stay null when their key is missing, so the getters may return
     * null rather than an empty list.
     */
    @SerializedName("added")
    @Expose
    private ArrayList<Added> added = null;
    @SerializedName("deducted")
    @Expose
    private ArrayList<Deducted> deducted = null;

    public ArrayList<Added> getAdded() {
        return added;
    }

    public void setAdded(ArrayList<Added> added) {
        this.added = added;
    }

    public ArrayList<Deducted> getDeducted() {
        return deducted;
    }

    public void setDeducted(ArrayList<Deducted> deducted) {
        this.deducted = deducted;
    }

}
