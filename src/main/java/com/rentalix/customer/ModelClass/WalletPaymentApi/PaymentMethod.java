/*
 * Describes one payment gateway entry parsed by Gson, with its id, its name, two Integer status
 * codes and a default string. All fields are boxed, so absent keys give null.
 */
package com.rentalix.customer.ModelClass.WalletPaymentApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethod {
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("gateway_name")
    @Expose
    private String gatewayName;
    /**
     * activeStatus and defaultStatus are stored as raw Integer codes, and this class does not
     * decide which values mean active or default. Unboxing either one in a comparison throws
     * NullPointerException when its key was absent.
     */
    @SerializedName("active_status")
    @Expose
    private Integer activeStatus;

    @SerializedName("default_string")
    @Expose
    private String defaultString;

    @SerializedName("default_status")
    @Expose
    private Integer defaultStatus;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public Integer getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Integer activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getDefaultString() {
        return defaultString;
    }

    public void setDefaultString(String defaultString) {
        this.defaultString = defaultString;
    }

    public Integer getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(Integer defaultStatus) {
        this.defaultStatus = defaultStatus;
    }
}
