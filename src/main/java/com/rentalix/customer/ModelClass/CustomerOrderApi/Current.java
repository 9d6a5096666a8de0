/*
 * Holds one active order parsed by Gson, with its drops, fare, payment fields, status, vehicle
 * image and driver. Java serialisation also writes the nested DriverId, so that class must be
 * Serializable.
 */
package com.rentalix.customer.ModelClass.CustomerOrderApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultiDrop;

import java.io.Serializable;
import java.util.List;

/**
 * One active (accepted or running) order. Serializable: the list travels in fragment
 * arguments.
 */
public class Current implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("booking_key")
    @Expose
    private String bookingKey;
    /**
     * Serialisation reaches into this list, so MultiDrop must also be Serializable.
     */
    @SerializedName("multi_drop")
    @Expose
    private List<MultiDrop> multiDrop = null;
    @SerializedName("total_fare")
    @Expose
    private Double totalFare;
    @SerializedName("created_at")
    @Expose
    private String created_at;
    /**
     * The JSON key is vehicle_top_img; the value is kept as the sent string.
     */
    @SerializedName("vehicle_top_img")
    @Expose
    private String vehicleTopImage;
    /**
     * Boxed codes; null when the key is missing, and unboxing null throws.
     */
    @SerializedName("payment_type")
    @Expose
    private Integer payment_type;
    @SerializedName("payment_status")
    @Expose
    private Integer payment_status;
    @SerializedName("trip_status")
    @Expose
    private Integer tripStatus;
    /**
     * An object here, not a plain id; a tap on the row reads getDriverId().getId().
     */
    @SerializedName("driver_id")
    @Expose
    private DriverId driverId;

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

    public String getCreated_at() {
        return created_at;
    }

    public String getVehicleTopImage() {
        return vehicleTopImage;
    }

    public Integer getPayment_type() {
        return payment_type;
    }

    public Integer getPayment_status() {
        return payment_status;
    }

    /**
     * Same status field as in Completed: boxed, null if missing.
     */
    public Integer getTripStatus() {
        return tripStatus;
    }

    /**
     * Null when driver_id is absent, so the chained getId() call needs a check first.
     */
    public DriverId getDriverId() {
        return driverId;
    }
}
