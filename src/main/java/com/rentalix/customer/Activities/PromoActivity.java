/*
 * Fetches the promo codes for the signed-in customer's country and language position, then either
 * lists them or shows an empty-state view. The tap handler reaches the list through the promoCodes
 * field, which holds the same list that is given to PromoCodeAdapter, and a tap ends the screen
 * with the chosen code as the result. A failed request only shows an error toast, leaving both the
 * list and the empty view as the layout declared them.
 */
package com.rentalix.customer.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.Adapters.PromoCodeAdapter;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.PromocodeList.PromoCode;
import com.rentalix.customer.ModelClass.PromocodeList.PromoCodeResponse;
import com.rentalix.customer.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the promo offers; tapping one returns it to checkout as promo_code, promo_code_amount,
 * promo_code_id and promo_type ("1" flat, "2" percent).
 */
public class PromoActivity extends LocalizationActivity {
    RecyclerView promo_list;
    LinearLayout no_promo_view;
    List<PromoCode> promoCodes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.toolbartext)).setText(getString(R.string.promo_title_checkout));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Arabic uses its own back-arrow drawable; every other language uses the default arrow.
        if (LanguageSetting.getLanguage().equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ar_back_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow);
        }
        // Up navigation goes through onBackPressed, so like the system back key it returns to the
        // caller without setting a result.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        promo_list = findViewById(R.id.promo_list);
        promo_list.setLayoutManager(new LinearLayoutManager(this));
        no_promo_view = findViewById(R.id.no_promo_view);
        getPromoCodes();
    }

    private void getPromoCodes() {
        showProgress();
        apiService.getPromoCodes(loginPrefManager.getStringValue("country_code_user"), loginPrefManager.getStringValue("lang_postion"),
                loginPrefManager.getCustomerID()).enqueue(new Callback<PromoCodeResponse>() {
            @Override
            public void onResponse(Call<PromoCodeResponse> call, Response<PromoCodeResponse> response) {
                dismissProgress();
                // A missing body, any code other than 200, or an empty list all land on the empty
                // view, so the list is populated only when there is at least one code.
                if (response.body() != null && response.body().getHttpCode() == 200 && !response.body().getResData().isEmpty()) {
                    promoCodes = response.body().getResData();
                    // The handler looks the tapped code up by adapter position in promoCodes, so
                    // that field must keep holding the list this adapter was built with.
                    promo_list.setAdapter(new PromoCodeAdapter(PromoActivity.this, promoCodes, position -> {
                        PromoCode promoCode = promoCodes.get(position);
                        Intent data = new Intent();
                        data.putExtra("promo_code", promoCode.getPromo_code());
                        data.putExtra("promo_code_amount", promoCode.getOffer_amount());
                        data.putExtra("promo_code_id", promoCode.getId());
                        data.putExtra("promo_type", promoCode.getOffer_type());
                        // RESULT_OK with the four extras lets the checkout tell a picked code from
                        // a plain back press, which leaves the result unset.
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }));
                    no_promo_view.setVisibility(View.GONE);
                } else {
                    no_promo_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<PromoCodeResponse> call, Throwable t) {
                dismissProgress();
                showShortToastMessage(getString(R.string.error_api));
            }
        });
    }
}
