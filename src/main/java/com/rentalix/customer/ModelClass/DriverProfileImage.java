/*
 * Decodes a response whose res_data object carries one profile_image string beside http_code and
 * msg. The photo is reached through getResData().getProfileImage(), so a missing res_data gives
 * null at the first step.
 */
package com.rentalix.customer.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver's photo.
 */
public class DriverProfileImage {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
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

    /**
     * It is static nested, so Gson can create it without an outer DriverProfileImage instance.
     */
    public static class ResData {

        @SerializedName("profile_image")
        @Expose
        private String profileImage;

        public String getProfileImage() {
            return profileImage;
        }
    }
}
