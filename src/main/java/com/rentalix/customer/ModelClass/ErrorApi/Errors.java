package com.rentalix.customer.ModelClass.ErrorApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One validation error: the request field (param) and its message.
 */
public class Errors {

    @SerializedName("param")
    @Expose
    private String param;
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getParam() {
        return param;
    }

    public String getMsg() {
        return msg;
    }
}
