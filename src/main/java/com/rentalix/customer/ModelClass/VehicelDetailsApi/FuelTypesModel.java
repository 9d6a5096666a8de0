package com.rentalix.customer.ModelClass.VehicelDetailsApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One fuel type on the home screen: what it hands to step 1 as vehicleId, fuelType,
 * productPrice, deliveryPrice and fuelImage. Prices are numeric text.
 */
public class FuelTypesModel {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("fuel_type_name")
    @Expose
    private String fuel_type_name;
    @SerializedName("product_price")
    @Expose
    private String product_price;
    @SerializedName("delivery_charge")
    @Expose
    private String delivery_charge;
    @SerializedName("fuel_image")
    @Expose
    private String fuel_image;

    public String getId() {
        return id;
    }

    public String getFuel_type_name() {
        return fuel_type_name;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public String getFuel_image() {
        return fuel_image;
    }
}
