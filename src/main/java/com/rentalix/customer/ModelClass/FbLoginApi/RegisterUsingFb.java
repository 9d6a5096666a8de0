/*
 * Decodes a Facebook sign-up response that can hold the customer in two places:
 * register_using_fb_data with only customer_id, and res_data in the shared SignIn customer shape.
 * Either object is null when its key is missing, so a caller must check each before choosing
 * between them.
 */
package com.rentalix.customer.ModelClass.FbLoginApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rentalix.customer.ModelClass.LoginApi.SignIn;

/**
 * Facebook sign-up answer.
 */
public class RegisterUsingFb {

    /**
     * Same key as every other answer; only the getter is spelled getHttpcode.
     */
    @SerializedName("http_code")
    @Expose
    private int httpcode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Holds only customer_id; names and contact details come only through res_data.
     */
    @SerializedName("register_using_fb_data")
    @Expose
    private RegisterUsingFbData registerUsingFbData;
    @SerializedName("res_data")
    @Expose
    private SignIn.ResData resData;

    public int getHttpcode() {
        return httpcode;
    }

    public String getMsg() {
        return msg;
    }

    public RegisterUsingFbData getRegisterUsingFbData() {
        return registerUsingFbData;
    }

    public SignIn.ResData getResData() {
        return resData;
    }

    /**
     * It is static nested, so Gson can build it without a RegisterUsingFb instance.
     */
    public static class RegisterUsingFbData {

        @SerializedName("customer_id")
        @Expose
        private String customer_id;

        public String getCustomer_id() {
            return customer_id;
        }
    }
}
