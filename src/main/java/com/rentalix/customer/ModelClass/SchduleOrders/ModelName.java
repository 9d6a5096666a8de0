/*
 * Gson model of one name keyed by language number. Each getter returns null when its key is
 * missing, and nothing here falls back from one language to another.
 */
package com.rentalix.customer.ModelClass.SchduleOrders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Localised name map: keys "1" (English), "2" (Arabic) and "3".
 */
public class ModelName {

    @SerializedName("1")
    @Expose
    private String _1;
    @SerializedName("2")
    @Expose
    private String _2;
    @SerializedName("3")
    @Expose
    private String _3;

    public String get1() {
        return _1;
    }

    public String get2() {
        return _2;
    }

    public String get3() {
        return _3;
    }
}
