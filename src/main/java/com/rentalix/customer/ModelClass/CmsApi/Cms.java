/*
 * Gson reads the page reply into this object and its nested res_data holder, both read-only.
 */
package com.rentalix.customer.ModelClass.CmsApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * CMS page answer; the page text is under res_data.
 */
public class Cms {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when res_data is missing, so check it before getContent().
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

        /**
         * Kept as the text the server sent, with no parsing here.
         */
        @SerializedName("content")
        @Expose
        private String content;

        public String getContent() {
            return content;
        }
    }
}
