package com.rentalix.customer.ModelClass.SearchContacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One customer found by search_customers.
 */
public class SearchResult {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Unboxed to double when the row is chosen, so both coordinates must be numbers.
     */
    @SerializedName("reg_latitude")
    @Expose
    private Double regLatitude;
    @SerializedName("reg_longitude")
    @Expose
    private Double regLongitude;

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getAddress() {
        return address;
    }

    public Double getRegLatitude() {
        return regLatitude;
    }

    public Double getRegLongitude() {
        return regLongitude;
    }
}
