/*
 * Gson model of the checkout payment methods answer. The list holds one TripPaymentMethodsData per
 * method the server offers.
 */
package com.rentalix.customer.ModelClass.TripPaymentMethodApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Checkout payment methods answer.
 */
public class TripPaymentMethods {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * This is null when payment_methods is missing. An empty JSON array gives an empty list, which
     * means no method to choose.
     */
    @SerializedName("payment_methods")
    @Expose
    private List<TripPaymentMethodsData> paymentMethods = null;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<TripPaymentMethodsData> getPaymentMethods() {
        return paymentMethods;
    }
}
