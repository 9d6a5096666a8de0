package com.rentalix.customer.ModelClass.OtpApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rentalix.customer.ModelClass.ErrorApi.Errors;
import com.rentalix.customer.ModelClass.LoginApi.SignIn;

import java.util.List;

/**
 * Code check answer. The errors list is read through getErrorses().
 */
public class Verify_Otp {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("errors")
    @Expose
    private List<Errors> errorses = null;
    /**
     * The customer, when a sign-in or sign-up code is accepted.
     */
    @SerializedName("res_data")
    @Expose
    private SignIn.ResData resData;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<Errors> getErrorses() {
        return errorses;
    }

    public SignIn.ResData getResData() {
        return resData;
    }
}
