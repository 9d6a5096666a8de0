/*
 * Holds one nearby driver's data as Gson reads it from JSON: id, average rating, two status codes,
 * position, vehicle image and model id. Every field is boxed or a String, so any missing key
 * leaves null. The class only stores values, and NearByDriversData holds a list of these.
 */
package com.rentalix.customer.ModelClass.NearbyDriversApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverDetails {

    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("driver_avg_ratings")
    @Expose
    private Double driverAvgRatings;
    /**
     * Integer code kept as sent; unboxing into int when shift_status was absent throws
     * NullPointerException.
     */
    @SerializedName("shift_status")
    @Expose
    private Integer shiftStatus;
    @SerializedName("driver_status")
    @Expose
    private Integer driverStatus;
    /**
     * Boxed Double paired with longitude; either one can be null on its own, so both need a check
     * before building a position from them.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("vehicle_top_img")
    @Expose
    private String vehicleTopImg;
    /**
     * Plain string id, unlike Scheduled's driver_id, which is read as a nested object.
     */
    @SerializedName("model_id")
    @Expose
    private String modelId;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public Double getDriverAvgRatings() {
        return driverAvgRatings;
    }

    public void setDriverAvgRatings(Double driverAvgRatings) {
        this.driverAvgRatings = driverAvgRatings;
    }

    public Integer getShiftStatus() {
        return shiftStatus;
    }

    public void setShiftStatus(Integer shiftStatus) {
        this.shiftStatus = shiftStatus;
    }

    public Integer getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(Integer driverStatus) {
        this.driverStatus = driverStatus;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getVehicleTopImg() {
        return vehicleTopImg;
    }

    public void setVehicleTopImg(String vehicleTopImg) {
        this.vehicleTopImg = vehicleTopImg;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }
}
