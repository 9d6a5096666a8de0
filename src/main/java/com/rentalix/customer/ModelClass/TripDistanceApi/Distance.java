/*
 * Carries a distance as two boxed integer parts read from the JSON keys km and mtr. Either part is
 * null when its key is missing, so unboxing it needs a null check first.
 */
package com.rentalix.customer.ModelClass.TripDistanceApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Distance {

    @SerializedName("km")
    @Expose
    private Integer km;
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
