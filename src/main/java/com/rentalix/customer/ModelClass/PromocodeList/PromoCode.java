/*
 * One promo offer decoded by Gson. All four fields are strings, so the offer amount must be parsed
 * before use.
 */
package com.rentalix.customer.ModelClass.PromocodeList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One promo offer.
 */
public class PromoCode {

    /**
     * Sent back as promo_code_id.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("promo_code")
    @Expose
    private String promo_code;
    /**
     * "1" fixed amount, "2" percentage.
     */
    @SerializedName("offer_type")
    @Expose
    private String offer_type;
    /**
     * With offer_amount "10", type "1" means an amount of 10, and type "2" means 10 percent, which
     * is 5 on a fare of 50.
     */
    @SerializedName("offer_amount")
    @Expose
    private String offer_amount;

    public String getId() {
        return id;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public String getOffer_type() {
        return offer_type;
    }

    public String getOffer_amount() {
        return offer_amount;
    }
}
