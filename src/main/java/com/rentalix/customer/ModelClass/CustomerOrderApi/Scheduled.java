/*
 * Holds one scheduled booking as Gson reads it from JSON, with each field bound to its JSON key
 * through @SerializedName. The class has no logic; callers read or replace each value through its
 * getter and setter pair. Every field carries @Expose, so it stays in the mapping even when Gson
 * is built to drop fields without that annotation. The class implements Serializable, so Java
 * serialization of a non-null multiDrop or driverId also needs MultiDrop and DriverId to be
 * serializable, or it throws NotSerializableException.
 */
package com.rentalix.customer.ModelClass.CustomerOrderApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultiDrop;

import java.util.List;

public class Scheduled implements java.io.Serializable {

    /**
     * Keeps the JSON key's snake_case spelling as the Java name, so its accessors are
     * getCreated_at and setCreated_at.
     */
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("booking_key")
    @Expose
    private String bookingKey;
    /**
     * Starts as null and stays null when the JSON has no multi_drop key, so callers must check for
     * null before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("multi_drop")
    @Expose
    private List<MultiDrop> multiDrop = null;
    /**
     * Filled from a nested JSON object, not from a plain id string, so a driver_id sent as a bare
     * string would fail to parse into this type.
     */
    @SerializedName("driver_id")
    @Expose
    private DriverId driverId;
    /**
     * Boxed Integer rather than int, so a missing key leaves null instead of 0; unboxing it into
     * an int without a check throws NullPointerException.
     */
    @SerializedName("booking_type")
    @Expose
    private Integer bookingType;
    @SerializedName("driver_reply_status")
    @Expose
    private Integer driverReplyStatus;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("trip_status")
    @Expose
    private Integer tripStatus;
    @SerializedName("trip_notification_status")
    @Expose
    private Integer tripNotificationStatus;
    /**
     * Kept apart from approximateFare; nothing in this class derives one from the other, and
     * either can be null on its own.
     */
    @SerializedName("total_fare")
    @Expose
    private Double totalFare;
    /**
     * Stored as the raw JSON string with no date parsing, so any format checks happen where it is
     * read.
     */
    @SerializedName("pickup_time")
    @Expose
    private String pickupTime;
    @SerializedName("approximate_fare")
    @Expose
    private Double approximateFare;
    @SerializedName("vehicle_category_name")
    @Expose
    private String vehicleCategoryName;
    /**
     * Snake_case name kept as in the JSON, giving accessors getDefault_type and setDefault_type.
     */
    @SerializedName("default_type")
    @Expose
    private String default_type;
    @SerializedName("vehicle_top_img")
    @Expose
    private String vehicleTopImg;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookingKey() {
        return bookingKey;
    }

    public void setBookingKey(String bookingKey) {
        this.bookingKey = bookingKey;
    }

    public List<MultiDrop> getMultiDrop() {
        return multiDrop;
    }

    public void setMultiDrop(List<MultiDrop> multiDrop) {
        this.multiDrop = multiDrop;
    }

    public DriverId getDriverId() {
        return driverId;
    }

    public void setDriverId(DriverId driverId) {
        this.driverId = driverId;
    }

    public Integer getBookingType() {
        return bookingType;
    }

    public void setBookingType(Integer bookingType) {
        this.bookingType = bookingType;
    }

    public Integer getDriverReplyStatus() {
        return driverReplyStatus;
    }

    public void setDriverReplyStatus(Integer driverReplyStatus) {
        this.driverReplyStatus = driverReplyStatus;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Integer getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(Integer tripStatus) {
        this.tripStatus = tripStatus;
    }

    public Integer getTripNotificationStatus() {
        return tripNotificationStatus;
    }

    public void setTripNotificationStatus(Integer tripNotificationStatus) {
        this.tripNotificationStatus = tripNotificationStatus;
    }

    public Double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(Double totalFare) {
        this.totalFare = totalFare;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public Double getApproximateFare() {
        return approximateFare;
    }

    public void setApproximateFare(Double approximateFare) {
        this.approximateFare = approximateFare;
    }

    public String getVehicleCategoryName() {
        return vehicleCategoryName;
    }

    public void setVehicleCategoryName(String vehicleCategoryName) {
        this.vehicleCategoryName = vehicleCategoryName;
    }

    public String getDefault_type() {
        return default_type;
    }

    public void setDefault_type(String default_type) {
        this.default_type = default_type;
    }

    public String getVehicleTopImg() {
        return vehicleTopImg;
    }

    public void setVehicleTopImg(String vehicleTopImg) {
        this.vehicleTopImg = vehicleTopImg;
    }

}
