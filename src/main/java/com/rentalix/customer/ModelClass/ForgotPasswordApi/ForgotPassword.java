/*
 * Decodes a forgot-password response into status fields and forgot_password_data. The single
 * customerid string is read as getForgotPasswordData().getCustomerid(), so a missing
 * forgot_password_data makes the first call return null.
 */
package com.rentalix.customer.ModelClass.ForgotPasswordApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Forgot-password answer; the customer id key is "customerid", all lower case.
 */
public class ForgotPassword {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("forgot_password_data")
    @Expose
    private ForgotPasswordData forgotPasswordData;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public ForgotPasswordData getForgotPasswordData() {
        return forgotPasswordData;
    }

    public static class ForgotPasswordData {

        /**
         * The key must stay "customerid"; if it were changed to customer_id, this field would be
         * left null after parsing.
         */
        @SerializedName("customerid")
        @Expose
        private String customerid;

        public String getCustomerid() {
            return customerid;
        }
    }
}
