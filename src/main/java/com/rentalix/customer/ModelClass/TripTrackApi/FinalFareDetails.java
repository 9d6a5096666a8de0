/*
 * Holds the final fare breakdown for a trip as Gson reads it from the response: base, tax,
 * distance, time, weight, coupon discount, COD, minutes, waiting and minimum charges, plus the
 * total and the booking key. The class only stores values, and nothing here adds the parts into
 * the total. Most amounts are primitive doubles that stay 0.0 when their key is absent. The weight
 * and minutes fares are boxed and stay null instead, so readers must treat the two kinds
 * differently.
 */
package com.rentalix.customer.ModelClass.TripTrackApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinalFareDetails {

    @SerializedName("base_fare_amount")
    @Expose
    private double baseFareAmount;
    @SerializedName("tax_fare_amount")
    @Expose
    private double taxFareAmount;
    @SerializedName("distance_fare_amount")
    @Expose
    private double distanceFareAmount;
    @SerializedName("time_fare_amount")
    @Expose
    private double timeFareAmount;
    /**
     * Boxed Double, unlike the neighbouring amounts. A missing key leaves null, and passing the
     * value where a double is expected unboxes it and throws NullPointerException.
     */
    @SerializedName("weight_fare")
    @Expose
    private Double weight_fare;
    @SerializedName("coupon_discount_amount")
    @Expose
    private double couponDiscountAmount;
    /**
     * Stored as received. This class never recomputes it from the other amounts, so a change to
     * any single part is not reflected here.
     */
    @SerializedName("total_fare_amount")
    @Expose
    private double totalFareAmount;
    @SerializedName("booking_key")
    @Expose
    private String booking_key;

    @SerializedName("cod_charges")
    @Expose
    private double cod_charges;

    /**
     * The Java name differs from the JSON key, and Gson fills this field from "minutes_fare".
     * Renaming the field keeps that mapping, but editing the annotation changes which key is read.
     */
    @SerializedName("minutes_fare")
    @Expose
    private Double minutes_charges;

    /**
     * An int flag kept apart from the waiting_charges amount. With the key absent it reads 0,
     * which cannot be told apart from a 0 that was actually sent.
     */
    @SerializedName("waiting_charges_status")
    @Expose
    private int waiting_charges_status;

    @SerializedName("waiting_charges")
    @Expose
    private double waiting_charges;


    @SerializedName("minimum_charges")
    @Expose
    private double minimum_charges;


    public double getBaseFareAmount() {
        return baseFareAmount;
    }

    public void setBaseFareAmount(double baseFareAmount) {
        this.baseFareAmount = baseFareAmount;
    }

    public double getTaxFareAmount() {
        return taxFareAmount;
    }

    public void setTaxFareAmount(double taxFareAmount) {
        this.taxFareAmount = taxFareAmount;
    }

    public double getDistanceFareAmount() {
        return distanceFareAmount;
    }

    public void setDistanceFareAmount(double distanceFareAmount) {
        this.distanceFareAmount = distanceFareAmount;
    }

    public double getTimeFareAmount() {
        return timeFareAmount;
    }

    public void setTimeFareAmount(double timeFareAmount) {
        this.timeFareAmount = timeFareAmount;
    }

    public Double getWeight_fare() {
        return weight_fare;
    }

    public void setWeight_fare(Double weight_fare) {
        this.weight_fare = weight_fare;
    }

    public double getCouponDiscountAmount() {
        return couponDiscountAmount;
    }

    public void setCouponDiscountAmount(double couponDiscountAmount) {
        this.couponDiscountAmount = couponDiscountAmount;
    }

    public double getTotalFareAmount() {
        return totalFareAmount;
    }

    public Double getMinutes_charges() {
        return minutes_charges;
    }

    public void setMinutes_charges(Double minutes_charges) {
        this.minutes_charges = minutes_charges;
    }

    public void setTotalFareAmount(double totalFareAmount) {
        this.totalFareAmount = totalFareAmount;
    }

    public String getBooking_key() {
        return booking_key;
    }

    public void setBooking_key(String booking_key) {
        this.booking_key = booking_key;
    }

    public double getCod_charges() {
        return cod_charges;
    }

    public void setCod_charges(double cod_charges) {
        this.cod_charges = cod_charges;
    }

    public double getMinimum_charges() {
        return minimum_charges;
    }

    public void setMinimum_charges(double minimum_charges) {
        this.minimum_charges = minimum_charges;
    }

    public double getWaiting_charges() {
        return waiting_charges;
    }

    public void setWaiting_charges(double waiting_charges) {
        this.waiting_charges = waiting_charges;
    }

    public int getWaiting_charges_status() {
        return waiting_charges_status;
    }

    public void setWaiting_charges_status(int waiting_charges_status) {
        this.waiting_charges_status = waiting_charges_status;
    }
}
