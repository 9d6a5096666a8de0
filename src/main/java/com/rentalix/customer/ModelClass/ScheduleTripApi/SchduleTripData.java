/*
 * Holds the ScheduleTrip that Gson reads from the JSON key "Trip ". The key is matched exactly,
 * trailing space included, and an absent key leaves the field null.
 */
package com.rentalix.customer.ModelClass.ScheduleTripApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchduleTripData {

    @SerializedName("Trip ")
    @Expose
    private ScheduleTrip trip;

    public ScheduleTrip getTrip() {
        return trip;
    }

    public void setTrip(ScheduleTrip trip) {
        this.trip = trip;
    }

}
