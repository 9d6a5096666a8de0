/*
 * Holds the booking key that Gson reads from "booking_key" in a schedule-trip response, and stays
 * null when that key is absent.
 */
package com.rentalix.customer.ModelClass.ScheduleTripApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleTrip {

    @SerializedName("booking_key")
    @Expose
    private String bookingKey;

    public String getBookingKey() {
        return bookingKey;
    }

    public void setBookingKey(String bookingKey) {
        this.bookingKey = bookingKey;
    }

}
