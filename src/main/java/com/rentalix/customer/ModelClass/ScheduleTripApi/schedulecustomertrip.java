/*
 * Gson model of the answer to scheduling a trip. The envelope's http_code and msg sit beside
 * res_data, which Gson parses into SchduleTripData.
 */
package com.rentalix.customer.ModelClass.ScheduleTripApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Schedule answer; the booking key is under res_data."Trip ".booking_key.
 */
public class schedulecustomertrip {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * This is null when the answer has no res_data key, so check it before reading the booking
     * key.
     */
    @SerializedName("res_data")
    @Expose
    private SchduleTripData resData;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public SchduleTripData getResData() {
        return resData;
    }
}
