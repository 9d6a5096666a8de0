/*
 * Fetches one invoice in the background and turns the answer into one of three outcomes: launching
 * a viewer, a toast with the generic error, or a toast with the server's message. The request
 * starts in onCreate. Every branch of both callbacks dismisses the progress indicator and finishes
 * the activity, so nothing remains on screen after the answer.
 */
package com.rentalix.customer.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.InvoiceAPi.Invoice;
import com.rentalix.customer.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The invoice of the trip stored under "your_trip_id": the server makes its PDF, which is handed
 * to the device's PDF viewer. The screen closes once the PDF is handed on or the request fails.
 */
public class InvoiceViewActivity extends LocalizationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getinvoice();
    }

    private void getinvoice() {
        circularProgressBar.show();
        // trip_id comes first in this call.
        apiService.getinvoicedetails(loginPrefManager.getStringValue("your_trip_id"), loginPrefManager.getCustomerID()).enqueue(new Callback<Invoice>() {
            @Override
            public void onResponse(Call<Invoice> call, Response<Invoice> response) {
                circularProgressBar.dismiss();
                // A missing body, which Retrofit gives for a non-2xx HTTP status or an unreadable
                // reply, gets the generic error rather than a server message.
                if (response.body() == null) {
                    showShortToastMessage(getString(R.string.error_api));
                } else if (response.body().getHttpCode() == 200) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The MIME type is fixed to application/pdf, so only apps that declare they
                    // open PDFs are offered. The URL is parsed exactly as the server sent it.
                    intent.setDataAndType(Uri.parse(response.body().getResData().getPdfUrl()), "application/pdf");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showShortToastMessage(getString(R.string.ord_no_pdf_viewer));
                    }
                } else {
                    showShortToastMessage(response.body().getMsg());
                }
                // This runs after all three branches, including the error toasts.
                finish();
            }

            @Override
            public void onFailure(Call<Invoice> call, Throwable t) {
                circularProgressBar.dismiss();
                showShortToastMessage(getString(R.string.error_api));
                finish();
            }
        });
    }
}
