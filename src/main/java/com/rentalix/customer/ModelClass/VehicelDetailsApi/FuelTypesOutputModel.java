/*
 * Gson model of the fuel types answer. Gson parses the envelope and then res_data into a
 * FuelTypesResultModel.
 */
package com.rentalix.customer.ModelClass.VehicelDetailsApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fuel types answer; the list is res_data.fuel_types.
 */
public class FuelTypesOutputModel {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * This is null when the answer has no res_data key, so check it before reaching the fuel list.
     */
    @SerializedName("res_data")
    @Expose
    private FuelTypesResultModel resData;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public FuelTypesResultModel getResData() {
        return resData;
    }
}
