package com.rentalix.customer.Activities;

import android.os.Bundle;

import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.R;

/**
 * Home, the screen every path of the app comes back to.
 */
public class MenuActivity extends LocalizationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
    }
}
