/*
 * Decodes an invoice response into status fields and a res_data object holding pdf_url, read via
 * getResData().getPdfUrl(). The chain hits null at the first step if res_data is missing.
 */
package com.rentalix.customer.ModelClass.InvoiceAPi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Invoice answer; the PDF location is under res_data.
 */
public class Invoice {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("res_data")
    @Expose
    private ResData resData;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public ResData getResData() {
        return resData;
    }

    public static class ResData {

        /**
         * Kept as plain text; nothing here checks that it is a well-formed address.
         */
        @SerializedName("pdf_url")
        @Expose
        private String pdfUrl;

        public String getPdfUrl() {
            return pdfUrl;
        }
    }
}
