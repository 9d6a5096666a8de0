/*
 * Gson model of the vehicle types answer for one service. res_data is parsed into a list of
 * VehicelTypes.
 */
package com.rentalix.customer.ModelClass.VehicelDetailsApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Vehicles answer for one service.
 */
public class TaxiDetails {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * This is null, not empty, when the answer has no res_data key.
     */
    @SerializedName("res_data")
    @Expose
    private List<VehicelTypes> resData = null;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<VehicelTypes> getResData() {
        return resData;
    }
}
