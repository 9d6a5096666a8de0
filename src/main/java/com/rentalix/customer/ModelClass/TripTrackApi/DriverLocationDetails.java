/*
 * Gson model of the trip tracking answer. It holds the envelope, a list with one DeliveryDetails
 * entry per drop, and one FinalFareDetails object for the trip.
 */
package com.rentalix.customer.ModelClass.TripTrackApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tracking answer: the per-drop seal and code details and the final fare.
 */
public class DriverLocationDetails {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * This is null, not empty, when delivery_details is missing.
     */
    @SerializedName("delivery_details")
    @Expose
    private List<DeliveryDetails> deliveryDetails = null;
    /**
     * This is null when final_fare_details is missing from the answer.
     */
    @SerializedName("final_fare_details")
    @Expose
    private FinalFareDetails finalFareDetails;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<DeliveryDetails> getDeliveryDetails() {
        return deliveryDetails;
    }

    public FinalFareDetails getFinalFareDetails() {
        return finalFareDetails;
    }
}
