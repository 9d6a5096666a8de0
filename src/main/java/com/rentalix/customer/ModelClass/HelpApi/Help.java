/*
 * Decodes a help response into status fields and a HelpData object under help_data. HelpData is a
 * type in this same package, and this field is null when the key is absent.
 */
package com.rentalix.customer.ModelClass.HelpApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Help answer; the settings are under help_data.
 */
public class Help {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("help_data")
    @Expose
    private HelpData helpData;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public HelpData getHelpData() {
        return helpData;
    }
}
