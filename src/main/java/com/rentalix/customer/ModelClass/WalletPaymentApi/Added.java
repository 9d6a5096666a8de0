/*
 * Maps one JSON entry of the wallet's added list to Java fields through Gson, and PaymentDetails
 * collects these entries into its added list. Every field is boxed, so a missing or null key
 * leaves null rather than zero. Because the class implements Serializable, whole instances can be
 * written with Java serialization.
 */
package com.rentalix.customer.ModelClass.WalletPaymentApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Added implements java.io.Serializable {
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * The created_at timestamp is kept as a raw string, and no date parsing happens here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("wallet_tansaction_id")
    @Expose
    private String walletTansactionId;
    /**
     * Both balances are stored as reported, and nothing checks them against amountAdded. For
     * example, a previous balance of 100.0, a current balance of 150.0 and 50.0 added are simply
     * copied.
     */
    @SerializedName("current_balance")
    @Expose
    private Double currentBalance;
    @SerializedName("previous_balance")
    @Expose
    private Double previousBalance;
    @SerializedName("amount_added")
    @Expose
    private Double amountAdded;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * The "__v" key is read into v unchanged. Because v is an Integer, a fractional JSON number
     * there makes Gson throw while parsing.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;
    /**
     * paymentType is an Integer code copied as-is, and this class does not interpret its values.
     */
    @SerializedName("payment_type")
    @Expose
    private Integer paymentType;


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

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

}
