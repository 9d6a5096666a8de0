/*
 * Describes one subscription plan: its id, name, month, prices, popup text, and limits on days,
 * distance, weight and cancellations. Gson fills each field from the snake_case key in its
 * annotation. Every field is a String, including the numeric ones, and a key missing from the JSON
 * leaves its field null.
 */
package com.rentalix.customer.ModelClass.VehicelDetailsApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionList {

    @SerializedName("subscription_id")
    @Expose
    private String subscriptionId;
    @SerializedName("subscription_name")
    @Expose
    private String subscriptionName;

    @SerializedName("subscription_month")
    @Expose
    private String subscriptionMonth;
    /**
     * Two price fields are read from separate keys, pay amount and amount, and this class does not
     * relate them. Both arrive as text, so any arithmetic needs a parse that copes with null or
     * non-numeric values.
     */
    @SerializedName("subscription_pay_amount")
    @Expose
    private String subscriptionPayAmount;
    @SerializedName("subscription_amount")
    @Expose
    private String subscriptionAmount;
    @SerializedName("popup_content")
    @Expose
    private String popupContent;
    /**
     * The days, km and weight limits are strings too. Converting them with Integer.parseInt throws
     * NumberFormatException on text such as "30.5" or an empty value.
     */
    @SerializedName("subscription_days")
    @Expose
    private String subscriptionDays;
    @SerializedName("subscription_km")
    @Expose
    private String subscriptionKm;
    @SerializedName("subscription_weight")
    @Expose
    private String subscriptionWeight;
    /**
     * A count held as a String. Compare it only after parsing, since string comparison orders "10"
     * before "9".
     */
    @SerializedName("max_subscription_cancel_count")
    @Expose
    private String maxSubscriptionCancelCount;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public String getSubscriptionMonth() {
        return subscriptionMonth;
    }

    public void setSubscriptionMonth(String subscriptionMonth) {
        this.subscriptionMonth = subscriptionMonth;
    }

    public String getSubscriptionPayAmount() {
        return subscriptionPayAmount;
    }

    public void setSubscriptionPayAmount(String subscriptionPayAmount) {
        this.subscriptionPayAmount = subscriptionPayAmount;
    }

    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }

    public void setSubscriptionAmount(String subscriptionAmount) {
        this.subscriptionAmount = subscriptionAmount;
    }

    public String getSubscriptionDays() {
        return subscriptionDays;
    }

    public void setSubscriptionDays(String subscriptionDays) {
        this.subscriptionDays = subscriptionDays;
    }

    public String getSubscriptionKm() {
        return subscriptionKm;
    }

    public void setSubscriptionKm(String subscriptionKm) {
        this.subscriptionKm = subscriptionKm;
    }

    public String getSubscriptionWeight() {
        return subscriptionWeight;
    }

    public void setSubscriptionWeight(String subscriptionWeight) {
        this.subscriptionWeight = subscriptionWeight;
    }

    public String getMaxSubscriptionCancelCount() {
        return maxSubscriptionCancelCount;
    }

    public void setMaxSubscriptionCancelCount(String maxSubscriptionCancelCount) {
        this.maxSubscriptionCancelCount = maxSubscriptionCancelCount;
    }
}
