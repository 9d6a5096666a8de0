/*
 * Loads one server content page, chosen by the "cmstype" extra and the stored language position,
 * and renders its HTML into a single text view. A progress indicator covers the request and is
 * dismissed on every outcome; a failure or a non-200 answer only shows a toast and leaves the
 * content empty.
 */
package com.rentalix.customer.Activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.CmsApi.Cms;
import com.rentalix.customer.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A content page of the server (extra "cmstype", "1" = terms and conditions) in the app's language.
 */
public class TermsActivity extends LocalizationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        Toolbar toolbar = findViewById(R.id.terms_toolbar);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.toolbartext)).setText(R.string.terms_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Up simply finishes, returning to whichever screen opened this one.
        toolbar.setNavigationOnClickListener(v -> finish());
        TextView content = findViewById(R.id.terms_content);
        circularProgressBar.show();
        apiService.getcmsdetails(loginPrefManager.getStringValue("lang_postion"), getIntent().getStringExtra("cmstype")).enqueue(new Callback<Cms>() {
            @Override
            public void onResponse(Call<Cms> call, Response<Cms> response) {
                circularProgressBar.dismiss();
                if (response.body() != null && response.body().getHttpCode() == 200) {
                    // Html.fromHtml turns the page's markup into styled text, so tags such as
                    // paragraphs and bold show as formatting rather than as literal text.
                    content.setText(Html.fromHtml(response.body().getResData().getContent()));
                } else {
                    showShortToastMessage(getString(R.string.error_api));
                }
            }

            @Override
            public void onFailure(Call<Cms> call, Throwable t) {
                circularProgressBar.dismiss();
                showShortToastMessage(getString(R.string.error_api));
            }
        });
    }
}
