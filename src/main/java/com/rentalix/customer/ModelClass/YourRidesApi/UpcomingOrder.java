/*
 * Holds one ride order parsed by Gson with the same flat keys as ActiveOrder and CompletedOrder,
 * but with different typing: driver_id is a plain Object and every numeric field is a primitive
 * double. As a result, a missing number reads back as 0.0 instead of null, and code cannot tell an
 * absent value from a real zero.
 */
package com.rentalix.customer.ModelClass.YourRidesApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpcomingOrder {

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
     * Because driver_id is declared as Object, it accepts any JSON shape: Gson yields a map for an
     * object, a String for a string, a Double for a number, or null. Callers must therefore check
     * the runtime type before casting.
     */
    @SerializedName("driver_id")
    @Expose
    private Object driverId;

    /**
     * As primitive doubles, status codes come back as values such as 2.0. Comparisons with an int
     * code such as 2 still work with ==, but printing the value gives "2.0" rather than "2".
     */
    @SerializedName("booking_type")
    @Expose
    private double bookingType;

    @SerializedName("driver_reply_status")
    @Expose
    private double driverReplyStatus;

    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("trip_status")
    @Expose
    private double tripStatus;

    /**
     * A JSON null or a missing total_fare leaves 0.0 here, because Gson never writes null into a
     * primitive field.
     */
    @SerializedName("total_fare")
    @Expose
    private double totalFare;

    /**
     * pickupTime is kept as the raw JSON string, with no parsing.
     */
    @SerializedName("pickup_time")
    @Expose
    private String pickupTime;

    @SerializedName("approximate_fare")
    @Expose
    private double approximateFare;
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

    public Object getDriverId() {
        return driverId;
    }

    public void setDriverId(Object driverId) {
        this.driverId = driverId;
    }

    public double getBookingType() {
        return bookingType;
    }

    public void setBookingType(double bookingType) {
        this.bookingType = bookingType;
    }

    public double getDriverReplyStatus() {
        return driverReplyStatus;
    }

    public void setDriverReplyStatus(double driverReplyStatus) {
        this.driverReplyStatus = driverReplyStatus;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public double getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(double tripStatus) {
        this.tripStatus = tripStatus;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public double getApproximateFare() {
        return approximateFare;
    }

    public void setApproximateFare(double approximateFare) {
        this.approximateFare = approximateFare;
    }

    public String getVehicleCategoryName() {
        return vehicleCategoryName;
    }

    public void setVehicleCategoryName(String vehicleCategoryName) {
        this.vehicleCategoryName = vehicleCategoryName;
    }

}
