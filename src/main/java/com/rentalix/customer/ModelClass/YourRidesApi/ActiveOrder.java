/*
 * Holds one ride order that Gson fills from the JSON keys in each @SerializedName. Besides flat
 * strings and numbers, it nests two structured values: driver_id is parsed into a DriverId object,
 * and multi_drop_loc into a list of MultiDropLoc from the scheduled-orders model package, so one
 * JSON order yields a small object tree. CompletedOrder and UpcomingOrder carry the same flat keys
 * but have no drop list, and UpcomingOrder types driver_id as a plain Object.
 */
package com.rentalix.customer.ModelClass.YourRidesApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rentalix.customer.ModelClass.SchduleOrders.MultiDropLoc;

import java.util.List;

public class ActiveOrder {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("booking_key")
    @Expose
    private String bookingKey;
    @SerializedName("pickup_location")
    @Expose
    private String pickupLocation;

    @SerializedName("drop_location")
    @Expose
    private String dropLocation;

    /**
     * driver_id must arrive as a JSON object or null for Gson to handle it. If the response sends
     * a plain string there, Gson fails the whole parse instead of leaving the field null.
     */
    @SerializedName("driver_id")
    @Expose
    private DriverId driverId;

    /**
     * bookingType, driverReplyStatus and tripStatus are boxed Integer status codes kept as
     * received, and none of them is interpreted here.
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

    /**
     * totalFare and approximateFare are separate Double values. Nothing here derives one from the
     * other, and either may be null when its key is absent.
     */
    @SerializedName("total_fare")
    @Expose
    private Double totalFare;

    /**
     * pickupTime is stored as the raw JSON string, without parsing.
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
     * The list starts as null and remains null when multi_drop_loc is missing. When the key is
     * present, Gson builds an ArrayList of MultiDropLoc in JSON array order.
     */
    @SerializedName("multi_drop_loc")
    @Expose
    private List<MultiDropLoc> multiDropLoc = null;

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

    public String getDropLocation() {
        return dropLocation;
    }

    public void setDropLocation(String dropLocation) {
        this.dropLocation = dropLocation;
    }

    public String getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(String pickupLocation) {
        this.pickupLocation = pickupLocation;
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

    public List<MultiDropLoc> getMultiDropLoc() {
        return multiDropLoc;
    }

    public void setMultiDropLoc(List<MultiDropLoc> multiDropLoc) {
        this.multiDropLoc = multiDropLoc;
    }
}
