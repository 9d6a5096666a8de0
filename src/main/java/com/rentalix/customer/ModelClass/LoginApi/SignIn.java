package com.rentalix.customer.ModelClass.LoginApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-in answer. On 200 the customer id is under res_data; on 400 with is_verified 1 the
 * id comes in userid instead.
 */
public class SignIn {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Compared with == 1 on a 400 answer, so the server sends it as a number there too.
     */
    @SerializedName("is_verified")
    @Expose
    private Integer isVerified;
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("res_data")
    @Expose
    private ResData resData;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getIsVerified() {
        return isVerified;
    }

    public String getUserid() {
        return userid;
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
