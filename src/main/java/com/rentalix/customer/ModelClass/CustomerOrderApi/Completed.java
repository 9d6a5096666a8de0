/*
 * Holds one past order parsed by Gson: id, booking key, drop points, fare, status code and
 * creation time.
 */
package com.rentalix.customer.ModelClass.CustomerOrderApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultiDrop;

import java.io.Serializable;
import java.util.List;

/**
 * One finished, cancelled or missed order. Serializable: the list travels in fragment
 * arguments.
 */
public class Completed implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("booking_key")
    @Expose
    private String bookingKey;
    /**
     * Java serialisation walks into this list, so MultiDrop must stay Serializable too or writing
     * the arguments throws NotSerializableException.
     */
    @SerializedName("multi_drop")
    @Expose
    private List<MultiDrop> multiDrop = null;
    /**
     * Boxed: null when the fare is missing, and unboxing it then throws.
     */
    @SerializedName("total_fare")
    @Expose
    private Double totalFare;
    /**
     * Boxed status code; null when absent.
     */
    @SerializedName("trip_status")
    @Expose
    private Integer tripStatus;
    /**
     * The server's text, not parsed here.
     */
    @SerializedName("created_at")
    @Expose
    private String created_at;

    public String getId() {
        return id;
    }

    public String getBookingKey() {
        return bookingKey;
    }

    public List<MultiDrop> getMultiDrop() {
        return multiDrop;
    }

    public Double getTotalFare() {
        return totalFare;
    }

    public Integer getTripStatus() {
        return tripStatus;
    }

    public String getCreated_at() {
        return created_at;
    }
}
