/*
 * Describes one payment gateway entry read by Gson: its id, gateway name, and active and default
 * flags. The two status fields are boxed Integers, so a missing key yields null, and comparing
 * either to an int literal then throws NullPointerException. defaultString is a separate string
 * field with no link to defaultStatus in this class.
 */
package com.rentalix.customer.ModelClass.VehicelDetailsApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethod {

    /**
     * The JSON key carries a leading underscore while the field does not, and only the annotation
     * links the two.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("gateway_name")
    @Expose
    private String gatewayName;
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
