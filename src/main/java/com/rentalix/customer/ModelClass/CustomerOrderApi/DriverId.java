/*
 * Holds the driver_id object of an order and reads only its _id key. It is Serializable, so an
 * object holding it can be written with Java serialization.
 */
package com.rentalix.customer.ModelClass.CustomerOrderApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The driver_id object of an order.
 */
public class DriverId implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
