/*
 * Gson model of the services answer. res_data is parsed straight into a list of ServiceListModel,
 * one per service.
 */
package com.rentalix.customer.ModelClass.VehicelDetailsApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Services answer.
 */
public class ServiceListOutput {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * This is null when res_data is missing. An empty JSON array gives an empty list.
     */
    @SerializedName("res_data")
    @Expose
    private ArrayList<ServiceListModel> resData = null;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ServiceListModel> getResData() {
        return resData;
    }
}
