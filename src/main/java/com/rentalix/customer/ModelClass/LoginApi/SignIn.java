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

    /**
     * The customer as sign-in answers carry it (also under res_data of the code checks and the
     * Facebook answers).
     */
    public static class ResData {

        @SerializedName("customer_id")
        @Expose
        private String customerId;
        @SerializedName("firstname")
        @Expose
        private String firstname;
        @SerializedName("lastname")
        @Expose
        private String lastname;
        @SerializedName("email_id")
        @Expose
        private String emailId;
        @SerializedName("country_code")
        @Expose
        private String countryCode;
        @SerializedName("mobile_number")
        @Expose
        private String mobileNumber;
        @SerializedName("currency_symbol")
        @Expose
        private String currencySymbol;

        public String getCustomerId() {
            return customerId;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }
    }
}
