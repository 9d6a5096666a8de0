/*
 * Holds the fare breakdown that Gson reads from JSON, one field per charge, plus cancellation fare
 * details. Nothing here adds the charges up or applies tax; every value is taken as sent. Each
 * Double field stays null when its key is missing. cancellation_fare_status is a primitive int, so
 * a missing key leaves it at 0 and a JSON null cannot be stored in it.
 */
package com.rentalix.customer.ModelClass.GetFareApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetFareData {

    /**
     * Boxed Double, so a missing base_fare_charges stays null; adding it to other charges without
     * a null check throws NullPointerException on unboxing.
     */
    @SerializedName("base_fare_charges")
    @Expose
    private Double baseFareCharges;
    /**
     * Several fields keep snake_case Java names like this one, so their accessors take
     * underscores, for example getWeight_charges.
     */
    @SerializedName("weight_charges")
    @Expose
    private Double weight_charges;
    @SerializedName("minutes_charges")
    @Expose
    private Double minutes_charges;
    @SerializedName("distance_charges")
    @Expose
    private Double distanceCharges;
    @SerializedName("cod_charges")
    @Expose
    private Double codCharges;
    @SerializedName("night_charges")
    @Expose
    private Double nightCharges;
    @SerializedName("minimum_charges")
    @Expose
    private Double minimumCharges;
    /**
     * Holds the tax amount as sent; this class never computes it from tax_percentage, so the two
     * can disagree if the server sends them that way.
     */
    @SerializedName("tax_charges")
    @Expose
    private Double tax_charges;
    /**
     * A percentage value kept as given, with no scaling; the class never applies it to any charge.
     */
    @SerializedName("tax_percentage")
    @Expose
    private Double tax_percentage;
    /**
     * Read as its own field, not summed from the charge fields above.
     */
    @SerializedName("approximate_fare")
    @Expose
    private Double approximateFare;
    @SerializedName("cancellation_fare")
    @Expose
    private Double cancellation_fare;
    /**
     * Primitive int, unlike the Double fields, so an absent key reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("cancellation_fare_status")
    @Expose
    private int cancellation_fare_status;
    /**
     * Stays null when the JSON has no cancellation_fare_trip_id key.
     */
    @SerializedName("cancellation_fare_trip_id")
    @Expose
    private String cancellation_fare_trip_id;

    public Double getApproximateFare() {
        return approximateFare;
    }

    public void setApproximateFare(Double approximateFare) {
        this.approximateFare = approximateFare;
    }

    public Double getBaseFareCharges() {
        return baseFareCharges;
    }

    public void setBaseFareCharges(Double baseFareCharges) {
        this.baseFareCharges = baseFareCharges;
    }

    public Double getWeight_charges() {
        return weight_charges;
    }

    public void setWeight_charges(Double weight_charges) {
        this.weight_charges = weight_charges;
    }

    public Double getMinutes_charges() {
        return minutes_charges;
    }

    public void setMinutes_charges(Double minutes_charges) {
        this.minutes_charges = minutes_charges;
    }

    public Double getDistanceCharges() {
        return distanceCharges;
    }

    public void setDistanceCharges(Double distanceCharges) {
        this.distanceCharges = distanceCharges;
    }

    public Double getCodCharges() {
        return codCharges;
    }

    public void setCodCharges(Double codCharges) {
        this.codCharges = codCharges;
    }

    public Double getNightCharges() {
        return nightCharges;
    }

    public void setNightCharges(Double nightCharges) {
        this.nightCharges = nightCharges;
    }

    public Double getMinimumCharges() {
        return minimumCharges;
    }

    public void setMinimumCharges(Double minimumCharges) {
        this.minimumCharges = minimumCharges;
    }

    public Double getTax_charges() {
        return tax_charges;
    }

    public void setTax_charges(Double tax_charges) {
        this.tax_charges = tax_charges;
    }

    public Double getTax_percentage() {
        return tax_percentage;
    }

    public void setTax_percentage(Double tax_percentage) {
        this.tax_percentage = tax_percentage;
    }

    public Double getCancellation_fare() {
        return cancellation_fare;
    }

    public void setCancellation_fare(Double cancellation_fare) {
        this.cancellation_fare = cancellation_fare;
    }

    public int getCancellation_fare_status() {
        return cancellation_fare_status;
    }

    public void setCancellation_fare_status(int cancellation_fare_status) {
        this.cancellation_fare_status = cancellation_fare_status;
    }

    public String getCancellation_fare_trip_id() {
        return cancellation_fare_trip_id;
    }

    public void setCancellation_fare_trip_id(String cancellation_fare_trip_id) {
        this.cancellation_fare_trip_id = cancellation_fare_trip_id;
    }
}
