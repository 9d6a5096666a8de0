package com.rentalix.customer.Activities;

import android.content.Intent;
import android.os.Bundle;

import com.rentalix.customer.LocalizationActivity.LocalizationActivity;

import java.util.UUID;

/**
 * The launcher: keeps a device id, then opens the language picker on the first run, home when
 * signed in, and the sign-in tabs otherwise.
 */
public class SplashScreenActivity extends LocalizationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (loginPrefManager.getStringValue("device_id").isEmpty()) {
            loginPrefManager.setStringValue("device_id", UUID.randomUUID().toString());
        }
        Class<?> next;
        if (loginPrefManager.getStringValue("Lang").isEmpty()) {
            next = SelectLanguageActivity.class;
        } else if (!loginPrefManager.getCustomerID().isEmpty() && !loginPrefManager.getStringValue("user_id").isEmpty()) {
            next = MenuActivity.class;
        } else {
            next = LoginTabActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
