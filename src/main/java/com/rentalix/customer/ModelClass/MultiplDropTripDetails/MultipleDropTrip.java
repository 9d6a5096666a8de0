/*
 * Decodes the trip-details response into status fields and one TripDetails under trip_details.
 * That object is null when the key is absent, so check it before reading any trip field.
 */
package com.rentalix.customer.ModelClass.MultiplDropTripDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of view_trip_details_customer.
 */
public class MultipleDropTrip {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("trip_details")
    @Expose
    private TripDetails tripDetails;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public TripDetails getTripDetails() {
        return tripDetails;
    }
}
