package com.rentalix.customer.Activities;

import android.os.Bundle;

import com.rentalix.customer.LocalizationActivity.LocalizationActivity;

/**
 * Follows the trip stored under "trip_id": its stage, driver and drops.
 */
public class TrackRideActivity extends LocalizationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
