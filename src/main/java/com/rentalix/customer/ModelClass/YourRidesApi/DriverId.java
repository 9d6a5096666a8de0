package com.rentalix.customer.ModelClass.YourRidesApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver_id object of the older order models.
 */
public class DriverId {

    @SerializedName("_id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
