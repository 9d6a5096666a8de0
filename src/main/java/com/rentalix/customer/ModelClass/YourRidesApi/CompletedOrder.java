/*
 * Holds one ride order parsed by Gson using the same flat keys as ActiveOrder, but without a
 * multi-drop list. driver_id is parsed into a nested DriverId object, while every numeric field is
 * boxed and stays null when its key is missing. No field is computed, and every getter returns
 * whatever Gson or a setter last stored.
 */
package com.rentalix.customer.ModelClass.YourRidesApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompletedOrder {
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
     * Gson needs driver_id to be a JSON object or null, and a string value there raises a parse
     * error for the whole response.
     */
    @SerializedName("driver_id")
    @Expose
    private DriverId driverId;

    @SerializedName("booking_type")
    @Expose
    private Integer bookingType;

    /**
     * driverReplyStatus and tripStatus are Integer codes, and a fractional JSON number for either
     * makes Gson throw instead of rounding.
     */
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
     * Both fares are copied independently from the response with no check between them. For
     * example, an approximate fare of 12.5 and a total of 14.0 are both kept as sent.
     */
    @SerializedName("total_fare")
    @Expose
    private Double totalFare;

    /**
     * pickupTime stays an unparsed string, so any date formatting happens outside this class.
     */
    @SerializedName("pickup_time")
    @Expose
    private String pickupTime;

    @SerializedName("approximate_fare")
    @Expose
    private Double approximateFare;
    /**
     * vehicleCategoryName is read here as a single string, unlike the VehicleCategoryName class,
     * which maps the keys "1" through "3".
     */
    @SerializedName("vehicle_category_name")
    @Expose
    private String vehicleCategoryName;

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

}
