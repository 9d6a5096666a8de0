/*
 * Holds help and support text and contact details that Gson reads from JSON, with every field a
 * String bound to its key. Absent keys leave fields null, so callers that show them must handle
 * null.
 */
package com.rentalix.customer.ModelClass.HelpApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HelpData {

    @SerializedName("notice_header")
    @Expose
    private String notice_header;
    @SerializedName("notice_footer")
    @Expose
    private String notice_footer;
    /**
     * Kept as a String even though it is a status, so checks on it must compare strings, not
     * numbers.
     */
    @SerializedName("notice_status")
    @Expose
    private String notice_status;
    @SerializedName("common_notice")
    @Expose
    private String common_notice;
    /**
     * Stored exactly as sent; the class does no format check on it.
     */
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("sos_number")
    @Expose
    private String sosNumber;

    public String getNotice_header() {
        return notice_header;
    }

    public void setNotice_header(String notice_header) {
        this.notice_header = notice_header;
    }

    public String getNotice_footer() {
        return notice_footer;
    }

    public void setNotice_footer(String notice_footer) {
        this.notice_footer = notice_footer;
    }

    public String getNotice_status() {
        return notice_status;
    }

    public void setNotice_status(String notice_status) {
        this.notice_status = notice_status;
    }

    public String getCommon_notice() {
        return common_notice;
    }

    public void setCommon_notice(String common_notice) {
        this.common_notice = common_notice;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getSosNumber() {
        return sosNumber;
    }

    public void setSosNumber(String sosNumber) {
        this.sosNumber = sosNumber;
    }
}
