/*
 * Gson model of the trip status answer. Gson parses the envelope and then res_data into a
 * TripStatusData.
 */
package com.rentalix.customer.ModelClass.TripStatusApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Trip status answer; driver_status under res_data must be present.
 */
public class TripStatus {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * This is null when the answer has no res_data key, and then there is no driver_status to
     * read.
     */
    @SerializedName("res_data")
    @Expose
    private TripStatusData resData;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public TripStatusData getResData() {
        return resData;
    }
}
