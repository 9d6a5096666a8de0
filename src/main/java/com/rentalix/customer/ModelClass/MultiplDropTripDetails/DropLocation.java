/*
 * Mutable drop entry built on the device through setters and serialized, not parsed. Gson writes
 * each field under its @SerializedName key, so renaming a key changes what the server receives,
 * while renaming a Java field does not. Fields left unset are null, and a default Gson leaves them
 * out of the output entirely.
 */
package com.rentalix.customer.ModelClass.MultiplDropTripDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One drop sent with a booking. The list is written with new Gson().toJson(...) into the
 * multi_drop form field, so these keys are what the server receives.
 */
public class DropLocation {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("drop_landmark")
    @Expose
    private String drop_landmark;
    @SerializedName("drop_zipcode")
    @Expose
    private String drop_zipcode;
    /**
     * Coordinates are text, so whatever string the setter gets, for example "29.37", goes out
     * unchanged as a quoted JSON string, not a number.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * The receiver's name and phone travel beside the address, so each drop carries its own
     * contact.
     */
    @SerializedName("receiver")
    @Expose
    private String receiver;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDrop_landmark() {
        return drop_landmark;
    }

    public void setDrop_landmark(String drop_landmark) {
        this.drop_landmark = drop_landmark;
    }

    public String getDrop_zipcode() {
        return drop_zipcode;
    }

    public void setDrop_zipcode(String drop_zipcode) {
        this.drop_zipcode = drop_zipcode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
