/*
 * Gson model of the scheduled trips answer. The envelope sits beside order_data, which wraps the
 * trip list, so a trip is reached through getOrderData().getTrips().
 */
package com.rentalix.customer.ModelClass.SchduleOrders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Book-later trips answer.
 */
public class SchduleOrders {

    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("order_data")
    @Expose
    private OrderData orderData;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public OrderData getOrderData() {
        return orderData;
    }

    /**
     * Either level can be null: without order_data getOrderData() is null, and without trips
     * getTrips() is null rather than empty.
     */
    public static class OrderData {

        @SerializedName("trips")
        @Expose
        private List<Trips> trips = null;

        public List<Trips> getTrips() {
            return trips;
        }
    }
}
