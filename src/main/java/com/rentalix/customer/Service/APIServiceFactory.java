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
                    // answers on the main thread, as Retrofit does on a device (also under Robolectric)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
