/*
 * Gson model of the promo code list answer, which holds the http_code and msg envelope and the
 * list of codes.
 */
package com.rentalix.customer.ModelClass.PromocodeList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Offers answer.
 */
public class PromoCodeResponse {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * This stays null, not an empty list, when the answer has no res_data key.
     */
    @SerializedName("res_data")
    @Expose
    private List<PromoCode> resData = null;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<PromoCode> getResData() {
        return resData;
    }
}
