/*
 * Carries a trip's status snapshot: the driver id and four integer status codes, each read by Gson
 * from the snake_case key in its annotation. The codes are boxed Integers, so a missing or null
 * key leaves null rather than 0. Comparing such a code with an int literal unboxes it and throws
 * NullPointerException.
 */
package com.rentalix.customer.ModelClass.TripStatusApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripStatusData {

    /**
     * The driver id is kept as the string that was sent, and no format is checked here.
     */
    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("trip_status")
    @Expose
    private Integer tripStatus;
    @SerializedName("driver_status")
    @Expose
    private Integer driverStatus;
    @SerializedName("driver_reply_status")
    @Expose
    private Integer driverReplyStatus;
    @SerializedName("trip_notification_status")
    @Expose
    private Integer tripNotificationStatus;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public Integer getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(Integer tripStatus) {
        this.tripStatus = tripStatus;
    }

    public Integer getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(Integer driverStatus) {
        this.driverStatus = driverStatus;
    }

    public Integer getDriverReplyStatus() {
        return driverReplyStatus;
    }

    public void setDriverReplyStatus(Integer driverReplyStatus) {
        this.driverReplyStatus = driverReplyStatus;
    }

    public Integer getTripNotificationStatus() {
        return tripNotificationStatus;
    }

    public void setTripNotificationStatus(Integer tripNotificationStatus) {
        this.tripNotificationStatus = tripNotificationStatus;
    }

}
