/*
 * Wraps one private SharedPreferences file that holds the customer id, profile strings, flags and
 * the quantity limits. String reads default to an empty string, boolean reads to false and
 * quantity reads to 0, so a missing key never yields null from these getters. Every write uses
 * apply(), which updates the in-memory values at once and saves to disk in the background.
 */
package com.rentalix.customer.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentalix.customer.ModelClass.LoginApi.SignIn;

/**
 * The app's saved values (one SharedPreferences file).
 */
public class LoginPrefManager {
    private static final String PREF_NAME = "rentalix_customer";
    private final SharedPreferences pref;

    public LoginPrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        // An unset key reads as an empty string. For example, getCustomerID() gives an empty
        // string before any setCustomerID() call, not null.
        return pref.getString(key, "");
    }

    public void setStringValue(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return pref.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public String getCustomerID() {
        return getStringValue("customer_id");
    }

    public void setCustomerID(String customerId) {
        setStringValue("customer_id", customerId);
    }

    /**
     * Keeps what a sign-in answer tells of the customer for the screens that show or send it.
     */
    public void setUserDetails(SignIn.ResData user) {
        // First and last name are joined with a space and trimmed, so an empty last name leaves no
        // trailing space. All five values go into one edit, so they are applied together.
        pref.edit().putString("user_name", (user.getFirstname() + " " + user.getLastname()).trim())
                .putString("user_mobile", user.getMobileNumber()).putString("user_email", user.getEmailId())
                .putString("country_code", user.getCountryCode()).putString("currency_symbol", user.getCurrencySymbol()).apply();
    }

    public String getCurrencySymbole() {
        return getStringValue("currency_symbol");
    }

    public int getMinQuantity() {
        // Both limits read 0 until setMinQuantity or setMaxQuantity has stored a value.
        return pref.getInt("min_quantity", 0);
    }

    public void setMinQuantity(int quantity) {
        pref.edit().putInt("min_quantity", quantity).apply();
    }

    public int getMaxQuantity() {
        return pref.getInt("max_quantity", 0);
    }

    public void setMaxQuantity(int quantity) {
        pref.edit().putInt("max_quantity", quantity).apply();
    }
}
