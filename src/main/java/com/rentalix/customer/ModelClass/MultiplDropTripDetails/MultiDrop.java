/*
 * Read-only drop record decoded from a trip's multi_drop list. Its keys differ from
 * DropLocation's: the address is drop_loc_add and the receiver is rec_name and rec_phone, so the
 * two types cannot be swapped. Every field is a String or an Integer, both Serializable, so Java
 * serialization of the whole object can succeed.
 */
package com.rentalix.customer.ModelClass.MultiplDropTripDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One drop of a trip. Serializable, since order lists and trip details travel in Bundles.
 */
public class MultiDrop implements Serializable {

    @SerializedName("drop_loc_add")
    @Expose
    private String dropLocAdd;
    @SerializedName("rec_name")
    @Expose
    private String recName;
    @SerializedName("rec_phone")
    @Expose
    private String recPhone;
    @SerializedName("seal_number")
    @Expose
    private String sealNumber;
    /**
     * Image reference as text; null while the key is absent.
     */
    @SerializedName("delivery_signature_image")
    @Expose
    private String deliverySignatureImage;
    /**
     * 0 or 1 pending, 2 delivered, 3 cancelled.
     */
    @SerializedName("delivery_status")
    @Expose
    private Integer deliveryStatus;

    public String getDropLocAdd() {
        return dropLocAdd;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecPhone() {
        return recPhone;
    }

    public String getSealNumber() {
        return sealNumber;
    }

    public String getDeliverySignatureImage() {
        return deliverySignatureImage;
    }

    /**
     * This is a boxed Integer, so a missing delivery_status reads as null, and comparing it with
     * an int literal unboxes it and throws NullPointerException.
     */
    public Integer getDeliveryStatus() {
        return deliveryStatus;
    }
}
