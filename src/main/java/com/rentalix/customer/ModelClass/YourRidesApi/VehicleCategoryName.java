/*
 * Has the same shape as ModelName: Gson maps the JSON keys "1", "2" and "3" to three Strings, and
 * get1 through get3 return them.
 */
package com.rentalix.customer.ModelClass.YourRidesApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleCategoryName {
    /**
     * The numeric JSON keys are bound to _1 through _3 because a Java field name cannot begin with
     * a digit, and each field stays null when its key is missing.
     */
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

    public void set1(String _1) {
        this._1 = _1;
    }

    public String get2() {
        return _2;
    }

    public void set2(String _2) {
        this._2 = _2;
    }

    public String get3() {
        return _3;
    }

    public void set3(String _3) {
        this._3 = _3;
    }
}
