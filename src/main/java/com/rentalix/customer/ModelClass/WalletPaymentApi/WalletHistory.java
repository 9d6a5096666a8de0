/*
 * Gson model of the wallet history answer. The envelope sits beside payment_details, which Gson
 * parses into PaymentDetails.
 */
package com.rentalix.customer.ModelClass.WalletPaymentApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wallet history answer.
 */
public class WalletHistory {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * This is null when payment_details is missing from the answer.
     */
    @SerializedName("payment_details")
    @Expose
    private PaymentDetails paymentDetails;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }
}
