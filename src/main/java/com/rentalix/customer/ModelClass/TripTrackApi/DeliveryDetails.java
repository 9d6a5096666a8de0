/*
 * Holds the delivery fields of a tracked trip: drop number, multi-drop id, seal number, delivery
 * OTP and its status, each read by Gson from the key in its annotation. Every field is a String,
 * including the number and status values. Callers that compare or count these values must parse
 * them and handle null when a key is absent.
 */
package com.rentalix.customer.ModelClass.TripTrackApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryDetails {

    @SerializedName("drop_no")
    @Expose
    private String dropNo;
    @SerializedName("multi_drop_id")
    @Expose
    private String multiDropId;
    @SerializedName("seal_number")
    @Expose
    private String sealNumber;
    @SerializedName("delivery_otp")
    @Expose
    private String deliveryOtp;
    @SerializedName("delivery_otp_status")
    @Expose
    private String deliveryOtpStatus;

    public String getDropNo() {
        return dropNo;
    }

    public void setDropNo(String dropNo) {
        this.dropNo = dropNo;
    }

    public String getMultiDropId() {
        return multiDropId;
    }

    public void setMultiDropId(String multiDropId) {
        this.multiDropId = multiDropId;
    }

    public String getSealNumber() {
        return sealNumber;
    }

    public void setSealNumber(String sealNumber) {
        this.sealNumber = sealNumber;
    }

    public String getDeliveryOtp() {
        return deliveryOtp;
    }

    public void setDeliveryOtp(String deliveryOtp) {
        this.deliveryOtp = deliveryOtp;
    }

    public String getDeliveryOtpStatus() {
        return deliveryOtpStatus;
    }

    public void setDeliveryOtpStatus(String deliveryOtpStatus) {
        this.deliveryOtpStatus = deliveryOtpStatus;
    }

}
