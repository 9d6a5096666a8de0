/*
 * Decodes the Facebook login check: http_code and msg, plus res_data in SignIn's nested ResData
 * shape. It therefore carries the same customer keys as a sign-in answer.
 */
package com.rentalix.customer.ModelClass.FbLoginApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rentalix.customer.ModelClass.LoginApi.SignIn;

/**
 * Answer of check_facebook_login.
 */
public class CheckingFbLogin {

    /**
     * This is primitive, so a missing http_code reads as 0 rather than failing.
     */
    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Present when the Facebook id already belongs to a customer.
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

    public SignIn.ResData getResData() {
        return resData;
    }
}
