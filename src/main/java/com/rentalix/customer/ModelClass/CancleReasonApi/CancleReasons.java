/*
 * Holds the reasons reply: Gson puts the list of Reason objects under res_data.reasons.
 */
package com.rentalix.customer.ModelClass.CancleReasonApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cancel reasons answer.
 */
public class CancleReasons {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when res_data is absent.
     */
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

    public static class ResData {

        /**
         * Null rather than an empty list when the reasons key is missing, so callers check before
         * iterating.
         */
        @SerializedName("reasons")
        @Expose
        private List<Reason> reasons = null;

        public List<Reason> getReasons() {
            return reasons;
        }
    }
}
