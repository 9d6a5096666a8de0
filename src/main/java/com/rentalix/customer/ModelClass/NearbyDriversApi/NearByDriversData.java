/*
 * Wraps the nearby_drivers JSON array as a list of DriverDetails.
 */
package com.rentalix.customer.ModelClass.NearbyDriversApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearByDriversData {

    /**
     * Null when the key is missing and empty for an empty array, so callers must check for null
     * before looping.
     */
    @SerializedName("nearby_drivers")
    @Expose
    private List<DriverDetails> nearbyDrivers = null;

    public List<DriverDetails> getNearbyDrivers() {
        return nearbyDrivers;
    }

    public void setNearbyDrivers(List<DriverDetails> nearbyDrivers) {
        this.nearbyDrivers = nearbyDrivers;
    }

}
