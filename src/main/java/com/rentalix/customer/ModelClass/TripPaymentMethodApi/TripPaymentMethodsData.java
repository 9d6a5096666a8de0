/*
 * Gson model of one payment method. It carries the server id and the module name, plus
 * default_string, the key that identifies the method. The two merchant fields are credentials that
 * go with that method.
 */
package com.rentalix.customer.ModelClass.TripPaymentMethodApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment method offered at checkout.
 */
public class TripPaymentMethodsData {

    /**
     * Bound to the JSON key _id.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("module_name")
    @Expose
    private String moduleName;
    /**
     * Compared with the Vars.Payment* constants.
     */
    @SerializedName("default_string")
    @Expose
    private String defaultString;
    /**
     * Both merchant fields are kept as the text the server sends. They stay null when their keys
     * are absent.
     */
    @SerializedName("merchant_id")
    @Expose
    private String merchantId;
    @SerializedName("merchant_signature")
    @Expose
    private String merchantSignature;

    public String getId() {
        return id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getDefaultString() {
        return defaultString;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantSignature() {
        return merchantSignature;
    }
}
