/*
 * One entry of the reasons list: its id and a nested holder with one text per language key.
 */
package com.rentalix.customer.ModelClass.CancleReasonApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cancel reason with its localised texts.
 */
public class Reason {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("reason")
    @Expose
    private ReasonName reason;

    public String getId() {
        return id;
    }

    public ReasonName getReason() {
        return reason;
    }

    /**
     * Keys "1" (English) and "2" (Arabic).
     */
    public static class ReasonName {

        /**
         * A missing key leaves its text null, so a caller picking by language may get null for an
         * absent translation.
         */
        @SerializedName("1")
        @Expose
        private String _1;
        @SerializedName("2")
        @Expose
        private String _2;

        public String get1() {
            return _1;
        }

        public String get2() {
            return _2;
        }
    }
}
