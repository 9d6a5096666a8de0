/*
 * Decodes a customer profile response: status fields, two quantity limits, and a res_data object
 * with names, contact details, gender, photo, Facebook flag and country code. The limits are boxed
 * Integers, so an absent key reads as null, and a caller using them as bounds must check before
 * unboxing. The nested ResData is its own type, separate from SignIn.ResData, with keys such as
 * gender and profile_image.
 */
package com.rentalix.customer.ModelClass.ProfileDataApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Profile answer of GET customers/{customerId}.
 */
public class ProfileData {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Order quantity limits. They sit beside res_data, not inside it.
     */
    @SerializedName("min_value")
    @Expose
    private Integer min_value;
    /**
     * A range check such as min_value <= quantity <= max_value needs both values present; with min
     * 1 and max 10, a quantity of 11 falls outside.
     */
    @SerializedName("max_value")
    @Expose
    private Integer max_value;
    @SerializedName("res_data")
    @Expose
    private ResData resData;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getMin_value() {
        return min_value;
    }

    public Integer getMax_value() {
        return max_value;
    }

    public ResData getResData() {
        return resData;
    }

    /**
     * It is static nested, so Gson can create it without a ProfileData instance.
     */
    public static class ResData {

        @SerializedName("firstname")
        @Expose
        private String firstname;
        @SerializedName("lastname")
        @Expose
        private String lastname;
        @SerializedName("mobile_number")
        @Expose
        private String mobileNumber;
        @SerializedName("email_id")
        @Expose
        private String emailId;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("profile_image")
        @Expose
        private String profileImage;
        /**
         * A boxed Integer, null when facebook_status is absent, so comparing it with == 1 needs a
         * null check first.
         */
        @SerializedName("facebook_status")
        @Expose
        private Integer facebookStatus;
        @SerializedName("country_code")
        @Expose
        private String countryCode;

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getGender() {
            return gender;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public Integer getFacebookStatus() {
            return facebookStatus;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}
