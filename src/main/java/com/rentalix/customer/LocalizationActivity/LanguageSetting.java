package com.rentalix.customer.LocalizationActivity;

import android.content.Context;

import com.rentalix.customer.Utils.LoginPrefManager;

/**
 * The app's language: the "Lang" pref chosen on the language screen, "en" until one is chosen.
 */
public class LanguageSetting {
    private static Context context;

    static void setContext(Context appContext) {
        context = appContext;
    }

    public static String getLanguage() {
        String lang = context == null ? "" : new LoginPrefManager(context).getStringValue("Lang");
        return lang.isEmpty() ? "en" : lang;
    }
}
