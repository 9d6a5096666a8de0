/*
 * Describes one vehicle type a customer can pick: its id, normal and selected images, status
 * flags, weight limit, seat count, popup text and a set of fare rates. Gson fills each field from
 * the key in its annotation. All numeric rates are boxed Doubles and the flags are boxed Integers,
 * so any key the server omits leaves null. Arithmetic on these values must therefore check for
 * null before unboxing. The class holds data only, and no fare is computed from these rates here.
 */
package com.rentalix.customer.ModelClass.VehicelDetailsApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxiSeater {

    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * The normal and selected images are separate fields, so a view that switches state reads the
     * matching getter. Either may be null if its key is absent.
     */
    @SerializedName("vehicle_normal_img")
    @Expose
    private String vehicleNormalImg;
    @SerializedName("vehicle_selected_img")
    @Expose
    private String vehicleSelectedImg;
    /**
     * status and default_type are integer codes whose meaning is not defined in this class, and
     * both are null when absent.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("default_type")
    @Expose
    private Integer defaultType;
    /**
     * Boxed Double read from weight_limit. It is null when absent, so a check against a load's
     * weight must handle null first.
     */
    @SerializedName("weight_limit")
    @Expose
    private Double weightLimit;
    @SerializedName("cod_charges")
    @Expose
    private Double codCharges;
    /**
     * Base fare, minimum charge and per-kilometre fare are independent fields, and combining them
     * into a price happens outside this class.
     */
    @SerializedName("base_fare")
    @Expose
    private Double baseFare;
    /**
     * The 30 km boundary exists only in the key names. Nothing in this class applies it, so the
     * split is left to whatever code reads both values.
     */
    @SerializedName("distance_fare_upto_30kms")
    @Expose
    private Double distanceFareUpto30kms;
    @SerializedName("distance_fare_above_30kms")
    @Expose
    private Double distanceFareAbove30kms;
    @SerializedName("minimum_charges")
    @Expose
    private Double minimumCharges;
    @SerializedName("fare_per_kilometer")
    @Expose
    private Double farePerKilometer;
    /**
     * The singular and plural keys map to two distinct fields, each filled only if its own key is
     * present. The waiting-time and cancellation pairs work the same way, so readers must pick
     * which field to use and may find the other one null.
     */
    @SerializedName("after_hours_surcharge")
    @Expose
    private Double afterHoursSurcharge;
    @SerializedName("after_hours_surcharges")
    @Expose
    private Double afterHoursSurcharges;
    @SerializedName("waiting_time_charge")
    @Expose
    private Double waitingTimeCharge;
    @SerializedName("waiting_time_charges")
    @Expose
    private Double waitingTimeCharges;
    @SerializedName("cancellation_charge")
    @Expose
    private Double cancellationCharge;
    @SerializedName("cancellation_charges")
    @Expose
    private Double cancellationCharges;

    /**
     * The seat count arrives as a String, unlike the numeric rates, so it needs parsing before any
     * numeric comparison.
     */
    @SerializedName("seaters")
    @Expose
    private String seaters;

    @SerializedName("popup_content")
    @Expose
    private String popupContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicleNormalImg() {
        return vehicleNormalImg;
    }

    public void setVehicleNormalImg(String vehicleNormalImg) {
        this.vehicleNormalImg = vehicleNormalImg;
    }

    public String getVehicleSelectedImg() {
        return vehicleSelectedImg;
    }

    public void setVehicleSelectedImg(String vehicleSelectedImg) {
        this.vehicleSelectedImg = vehicleSelectedImg;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDefaultType() {
        return defaultType;
    }

    public void setDefaultType(Integer defaultType) {
        this.defaultType = defaultType;
    }

    public Double getWeightLimit() {
        return weightLimit;
    }

    public void setWeightLimit(Double weightLimit) {
        this.weightLimit = weightLimit;
    }

    public Double getCodCharges() {
        return codCharges;
    }

    public void setCodCharges(Double codCharges) {
        this.codCharges = codCharges;
    }

    public Double getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(Double baseFare) {
        this.baseFare = baseFare;
    }

    public Double getDistanceFareUpto30kms() {
        return distanceFareUpto30kms;
    }

    public void setDistanceFareUpto30kms(Double distanceFareUpto30kms) {
        this.distanceFareUpto30kms = distanceFareUpto30kms;
    }

    public Double getDistanceFareAbove30kms() {
        return distanceFareAbove30kms;
    }

    public void setDistanceFareAbove30kms(Double distanceFareAbove30kms) {
        this.distanceFareAbove30kms = distanceFareAbove30kms;
    }

    public Double getMinimumCharges() {
        return minimumCharges;
    }

    public void setMinimumCharges(Double minimumCharges) {
        this.minimumCharges = minimumCharges;
    }

    public Double getFarePerKilometer() {
        return farePerKilometer;
    }

    public void setFarePerKilometer(Double farePerKilometer) {
        this.farePerKilometer = farePerKilometer;
    }

    public Double getAfterHoursSurcharge() {
        return afterHoursSurcharge;
    }

    public void setAfterHoursSurcharge(Double afterHoursSurcharge) {
        this.afterHoursSurcharge = afterHoursSurcharge;
    }

    public Double getAfterHoursSurcharges() {
        return afterHoursSurcharges;
    }

    public void setAfterHoursSurcharges(Double afterHoursSurcharges) {
        this.afterHoursSurcharges = afterHoursSurcharges;
    }

    public Double getWaitingTimeCharge() {
        return waitingTimeCharge;
    }

    public void setWaitingTimeCharge(Double waitingTimeCharge) {
        this.waitingTimeCharge = waitingTimeCharge;
    }

    public Double getWaitingTimeCharges() {
        return waitingTimeCharges;
    }

    public void setWaitingTimeCharges(Double waitingTimeCharges) {
        this.waitingTimeCharges = waitingTimeCharges;
    }

    public Double getCancellationCharge() {
        return cancellationCharge;
    }

    public void setCancellationCharge(Double cancellationCharge) {
        this.cancellationCharge = cancellationCharge;
    }

    public Double getCancellationCharges() {
        return cancellationCharges;
    }

    public void setCancellationCharges(Double cancellationCharges) {
        this.cancellationCharges = cancellationCharges;
    }

    public String getSeaters() {
        return seaters;
    }

    public void setSeaters(String seaters) {
        this.seaters = seaters;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }
}
