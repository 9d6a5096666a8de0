/*
 * Read-only payment record decoded by Gson: transaction amount, update time and payment id, all as
 * strings. Any arithmetic on the amount or parsing of the time is left to the reader.
 */
package com.rentalix.customer.ModelClass.PaymentDetailsApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment record shown after a Knet payment.
 */
public class PaymentDetails {

    @SerializedName("transaction_amount")
    @Expose
    private String transactionAmount;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("payment_id")
    @Expose
    private String paymentId;

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
