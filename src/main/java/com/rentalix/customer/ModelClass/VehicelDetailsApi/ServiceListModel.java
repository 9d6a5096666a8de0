/*
 * Gson model of one service with its subscription plans. The id and name are kept as sent, and the
 * plans are kept in the order of the JSON array.
 */
package com.rentalix.customer.ModelClass.VehicelDetailsApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One service tab with its subscription plans.
 */
public class ServiceListModel {

    @SerializedName("service_id")
    @Expose
    private String service_id;
    @SerializedName("service_name")
    @Expose
    private String service_name;
    /**
     * This is an ArrayList, not a List, so Gson builds that concrete type. It is null when
     * subscription_list is missing.
     */
    @SerializedName("subscription_list")
    @Expose
    private ArrayList<SubscriptionList> subscriptionList = null;

    public String getService_id() {
        return service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public ArrayList<SubscriptionList> getSubscriptionList() {
        return subscriptionList;
    }
}
