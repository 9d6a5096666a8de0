package com.rentalix.customer.ModelClass.FbLoginApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of check_facebook_login.
 */
public class CheckingFbLogin {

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
    private ResData resData;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public ResData getResData() {
        return resData;
    }

    public static class ResData {

        @SerializedName("customer_id")
        @Expose
        private String customerId;

        public String getCustomerId() {
            return customerId;
        }
    }
}
