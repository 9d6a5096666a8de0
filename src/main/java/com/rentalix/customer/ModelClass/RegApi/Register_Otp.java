/*
 * Gson fills these fields from the JSON keys named in @SerializedName. httpCode is a primitive, so
 * an answer without http_code reads as 0.
 */
package com.rentalix.customer.ModelClass.RegApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of send_otp_customer and signin_otp; the customer id is under res_data.
 */
public class Register_Otp {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("res_data")
    @Expose
    private ResData resData;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public ResData getResData() {
        return resData;
    }

    /**
     * This is a static nested class so that Gson can build it without an outer instance.
     * getResData() is null when res_data is missing, so check it before calling getCustomerId().
     */
    public static class ResData {

        @SerializedName("customer_id")
        @Expose
        private String customerId;

        public String getCustomerId() {
            return customerId;
        }
    }
}
