/*
 * Holds a distance Gson reads as two boxed integers, km and mtr, with null for any key that is
 * missing.
 */
package com.rentalix.customer.ModelClass.MultiplDropTripDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalTripDistance {

    @SerializedName("km")
    @Expose
    private Integer km;
    /**
     * Integer, so a fractional JSON value here makes Gson fail to parse rather than round it.
     */
    @SerializedName("mtr")
    @Expose
    private Integer mtr;

    public Integer getKm() {
        return km;
    }

    public void setKm(Integer km) {
        this.km = km;
    }

    public Integer getMtr() {
        return mtr;
    }

    public void setMtr(Integer mtr) {
        this.mtr = mtr;
    }

}
