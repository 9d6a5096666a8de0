/*
 * Holds the vehicle category nested inside a trip record, with Gson binding each field to its JSON
 * key through @SerializedName.
 */
package com.rentalix.customer.ModelClass.SchduleOrders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleCategory {

    /**
     * Primitive int, so a missing or null default_type reads as 0 instead of null, and that cannot
     * be told apart from a sent 0.
     */
    @SerializedName("default_type")
    @Expose
    private int default_type;
    @SerializedName("vehicle_top_img")
    @Expose
    private String vehicleTopImage;
    /**
     * Nested ModelName parsed in the same pass; null when model_name is absent.
     */
    @SerializedName("model_name")
    @Expose
    private ModelName modelName;
    @SerializedName("_id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicleTopImage() {
        return vehicleTopImage;
    }

    public void setVehicleTopImage(String vehicleTopImage) {
        this.vehicleTopImage = vehicleTopImage;
    }

    public ModelName getModelName() {
        return modelName;
    }

    public void setModelName(ModelName modelName) {
        this.modelName = modelName;
    }

    public int getDefault_type() {
        return default_type;
    }

    public void setDefault_type(int default_type) {
        this.default_type = default_type;
    }
}
