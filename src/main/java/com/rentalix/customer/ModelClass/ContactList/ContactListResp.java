/*
 * Holds the contacts reply that Gson parses; each contact becomes a ContactDetail.
 */
package com.rentalix.customer.ModelClass.ContactList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Saved contacts answer; the list is at top level, not under res_data.
 */
public class ContactListResp {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null, not empty, when the reply has no contact_details key.
     */
    @SerializedName("contact_details")
    @Expose
    private List<ContactDetail> contactDetails = null;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the parsed list itself, so changes by a caller show in this object.
     */
    public List<ContactDetail> getContactDetails() {
        return contactDetails;
    }
}
