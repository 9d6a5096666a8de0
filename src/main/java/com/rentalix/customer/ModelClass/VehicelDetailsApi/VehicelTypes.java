/*
 * Groups the vehicle-type response: a list of TaxiSeater options from "taxi_seaters" and the
 * SubscriptionList plans from "subscription_list". Both lists start as null and stay null when
 * Gson finds no key, so callers must check before iterating. The getters hand back the stored
 * lists, so changes made through them affect this object.
 */
package com.rentalix.customer.ModelClass.VehicelDetailsApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VehicelTypes {

    @SerializedName("taxi_seaters")
    @Expose
    private List<TaxiSeater> taxiSeaters = null;

    @SerializedName("subscription_list")
    @Expose
    private ArrayList<SubscriptionList> subscriptionList = null;

    public List<TaxiSeater> getTaxiSeaters() {
        return taxiSeaters;
    }

    public void setTaxiSeaters(List<TaxiSeater> taxiSeaters) {
        this.taxiSeaters = taxiSeaters;
    }

    public ArrayList<SubscriptionList> getSubscriptionList() {
        return subscriptionList;
    }

    public void setSubscriptionList(ArrayList<SubscriptionList> subscriptionList) {
        this.subscriptionList = subscriptionList;
    }
}
