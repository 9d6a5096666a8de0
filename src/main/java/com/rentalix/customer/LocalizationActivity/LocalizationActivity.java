package com.rentalix.customer.LocalizationActivity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rentalix.customer.ProgressBar.CircularProgressBar;
import com.rentalix.customer.Service.APIServiceFactory;
import com.rentalix.customer.Service.ApiService;
import com.rentalix.customer.Utils.LoginPrefManager;
import com.rentalix.customer.Utils.PermissionHelper;

import java.util.Locale;

/**
 * Base of the app's screens: runs each screen in the chosen language and holds the shared prefs,
 * API client and progress indicator.
 */
public class LocalizationActivity extends AppCompatActivity {
    public LoginPrefManager loginPrefManager;
    public ApiService apiService;
    public CircularProgressBar circularProgressBar;
    public String customer_image_url = "";
    public PermissionHelper permissionHelper;

    @Override
    protected void attachBaseContext(Context newBase) {
        LanguageSetting.setContext(newBase.getApplicationContext());
        super.attachBaseContext(localized(newBase, LanguageSetting.getLanguage()));
    }

    private static Context localized(Context context, String language) {
        return context.createConfigurationContext(configured(context, language));
    }

    private static Configuration configured(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPrefManager = new LoginPrefManager(this);
        apiService = APIServiceFactory.getApiService();
        circularProgressBar = new CircularProgressBar(this);
        permissionHelper = new PermissionHelper(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * The screens show their own title text in the toolbar, so the bar's title stays hidden.
     */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public String getLanguage() {
        return LanguageSetting.getLanguage();
    }

    /**
     * Shows this screen's resources in the given language; the choice is kept only where a screen
     * saves the "Lang" pref.
     */
    public void setLanguage(String language) {
        // Built from this screen's own configuration: a context made for a language shares its
        // resources with every screen opened in it, so it may already show another one.
        Configuration configuration = configured(this, language);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    public void showShortToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        circularProgressBar.show();
    }

    public void dismissProgress() {
        circularProgressBar.dismiss();
    }
}
