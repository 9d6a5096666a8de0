/*
 * Mutable row with four text fields: drop location, pickup location, order amount and order date.
 * Each is set through its setter rather than parsed. The Gson keys match the field names, so a
 * Gson round trip writes and reads the same keys. Amount and date are plain strings, so any number
 * parsing or date formatting is left to the reader.
 */
package com.rentalix.customer.ModelClass.DummyDataApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Placeholder row filled in code, not from the server.
 */
public class SavedCardlistitem {

    /**
     * Unset fields stay null, and Gson's default output leaves null fields out.
     */
    @SerializedName("drop_location")
    @Expose
    private String drop_location;
    @SerializedName("pickup_location")
    @Expose
    private String pickup_location;
    @SerializedName("order_amount")
    @Expose
    private String order_amount;
    @SerializedName("order_date")
    @Expose
    private String order_date;

    public String getDrop_location() {
        return drop_location;
    }

    public void setDrop_location(String drop_location) {
        this.drop_location = drop_location;
    }

    public String getPickup_location() {
        return pickup_location;
    }

    public void setPickup_location(String pickup_location) {
        this.pickup_location = pickup_location;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }
}
