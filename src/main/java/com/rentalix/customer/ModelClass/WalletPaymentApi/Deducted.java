/*
 * Maps one JSON entry of the wallet's deducted list to Java fields through Gson, and
 * PaymentDetails collects these alongside Added entries. It shares Added's fields and JSON keys,
 * including "amount_added" for the amount, and adds wallet_type and trip_id. Every field is boxed,
 * so absent keys read back as null, and Serializable lets instances be written with Java
 * serialization.
 */
package com.rentalix.customer.ModelClass.WalletPaymentApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Deducted implements java.io.Serializable {
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("wallet_tansaction_id")
    @Expose
    private String walletTansactionId;
    @SerializedName("current_balance")
    @Expose
    private Double currentBalance;
    @SerializedName("previous_balance")
    @Expose
    private Double previousBalance;
    /**
     * The amount here is read from the same "amount_added" key that Added uses, so the response
     * must carry that key for the deducted amount to arrive.
     */
    @SerializedName("amount_added")
    @Expose
    private Double amountAdded;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("__v")
    @Expose
    private Integer v;
    /**
     * walletType and paymentType are Integer codes copied without interpretation. A fractional
     * JSON number for either makes Gson throw while parsing.
     */
    @SerializedName("wallet_type")
    @Expose
    private Integer walletType;
    @SerializedName("payment_type")
    @Expose
    private Integer paymentType;


    /**
     * tripId ties a deduction to a trip by its string id, and it stays null for entries whose JSON
     * has no trip_id.
     */
    @SerializedName("trip_id")
    @Expose
    private String tripId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getWalletTansactionId() {
        return walletTansactionId;
    }

    public void setWalletTansactionId(String walletTansactionId) {
        this.walletTansactionId = walletTansactionId;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(Double currentBalance) {
        this.currentBalance = currentBalance;
    }

    public Double getPreviousBalance() {
        return previousBalance;
    }

    public void setPreviousBalance(Double previousBalance) {
        this.previousBalance = previousBalance;
    }

    public Double getAmountAdded() {
        return amountAdded;
    }

    public void setAmountAdded(Double amountAdded) {
        this.amountAdded = amountAdded;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public Integer getWalletType() {
        return walletType;
    }

    public void setWalletType(Integer walletType) {
        this.walletType = walletType;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

}
