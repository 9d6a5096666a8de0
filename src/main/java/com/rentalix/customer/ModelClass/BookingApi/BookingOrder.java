/*
 * Holds the booking reply as Gson parses it: status code, message, success flag and the new trip's
 * id inside res_data.
 */
package com.rentalix.customer.ModelClass.BookingApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Booking answer.
 */
public class BookingOrder {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * false when no driver can take the trip; res_data is still sent then.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * Null if the reply omits res_data, so check it before getTrip_id().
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

    /**
     * A boolean, so a reply without success reads as false.
     */
    public boolean getSuccess() {
        return success;
    }

    public ResData getResData() {
        return resData;
    }

    public static class ResData {

        /**
         * Kept as the string the server sent.
         */
        @SerializedName("trip_id")
        @Expose
        private String trip_id;

        public String getTrip_id() {
            return trip_id;
        }
    }
}
