package com.rentalix.customer.Service;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.rentalix.customer.Utils.Vars;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIServiceFactory {
    private static ApiService apiService;

    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(Vars.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    // Answers reach the screens on the main thread, as Retrofit does by itself on a
                    // device (under Robolectric it does not detect Android).
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
