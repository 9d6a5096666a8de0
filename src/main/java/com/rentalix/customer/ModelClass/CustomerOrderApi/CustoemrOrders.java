/*
 * Holds a decoded orders response: http_code and msg, plus three lists of orders grouped as
 * current, scheduled and completed. Gson fills each field from its key. A list whose key is absent
 * stays null rather than empty, so check it before sizing or iterating. There are no setters, so
 * the object is read-only once parsed.
 */
package com.rentalix.customer.ModelClass.CustomerOrderApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Orders answer: three lists at top level. ArrayList, so they go straight into fragment
 * arguments.
 */
public class CustoemrOrders {

    /**
     * This is a primitive int, so an answer without http_code decodes as 0, not null.
     */
    @SerializedName("http_code")
    @Expose
    private int httpCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("current")
    @Expose
    private ArrayList<Current> current = null;
    @SerializedName("scheduled")
    @Expose
    private ArrayList<Scheduled> scheduled = null;
    @SerializedName("completed")
    @Expose
    private ArrayList<Completed> completed = null;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Current> getCurrent() {
        return current;
    }

    public ArrayList<Scheduled> getScheduled() {
        return scheduled;
    }

    public ArrayList<Completed> getCompleted() {
        return completed;
    }
}
