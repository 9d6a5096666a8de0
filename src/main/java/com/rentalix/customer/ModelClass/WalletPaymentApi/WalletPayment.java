/*
 * Gson model of the wallet payment answer. A body without http_code parses httpCode as 0, which
 * matches neither 200 nor 400.
 */
package com.rentalix.customer.ModelClass.WalletPaymentApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer envelope only: http_code (200 or 400) and msg.
 */
public class WalletPayment {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }
}
