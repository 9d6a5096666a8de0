/*
 * Wraps the list that Gson reads from "fuel_types" into FuelTypesModel items. The list is null
 * when the key is absent, and the getter returns the stored list itself.
 */
package com.rentalix.customer.ModelClass.VehicelDetailsApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FuelTypesResultModel {
    @Expose
    @SerializedName("fuel_types")
    private ArrayList<FuelTypesModel> fuelTypes;

    public ArrayList<FuelTypesModel> getFuelTypes() {
        return fuelTypes;
    }

    public void setFuelTypes(ArrayList<FuelTypesModel> fuelTypes) {
        this.fuelTypes = fuelTypes;
    }
}
