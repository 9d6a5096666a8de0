/*
 * Shows support contact details fetched from the server and turns each one into an action. Tapping
 * the email opens a mail chooser, the website opens a viewer, and the phone number starts a call
 * once the CALL_PHONE permission is granted. The phone, email and Website fields start empty and
 * are filled only by a successful response, so each click handler uses whatever has arrived by the
 * time of the tap. The call path runs through the inherited permissionHelper, whose success hook
 * calls call(); call() checks the permission again before dialing.
 */
package com.rentalix.customer.Activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.HelpApi.Help;
import com.rentalix.customer.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpActivity extends LocalizationActivity {
    private static final String TAG = "HelpActivity";

    Toolbar helptoolbar;
    private TextView help_toolvar_txt_view;
    private TextView email_edit,phone_no_edit,website_edit;
    LinearLayout help_layout;

    /**
     * These hold the values from the last successful response. The click handlers read them, not
     * the text views.
     */
    String phone = "";
    String email = "";
    String Website = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initializehelptoolbarView();
        initilizeview();
    }

    private void initilizeview() {
        website_edit = findViewById(R.id.website_edit);
        email_edit = findViewById(R.id.email_edit);
        phone_no_edit = findViewById(R.id.phone_edit);
        help_layout = findViewById(R.id.help_layout);
        // The request starts before the click listeners are set. Because it completes
        // asynchronously, a tap that comes before the response sees the empty starting values.
        gethelpdetails();
        email_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_SENDTO with a mailto: URI targets mail apps. Before the details
                    // arrive, the address part is empty and the URI is just "mailto:".
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:" + email));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.sndmail)).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(HelpActivity.this, getString(R.string.noclients), Toast.LENGTH_SHORT).show();
                }
            }
        });

        website_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The website string is used exactly as the server returned it. Until one has
                // come there is nothing to open.
                if (TextUtils.isEmpty(Website)) return;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Website));
                startActivity(i);
            }
        });

        phone_no_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialing goes through the permission flow first; the call itself happens in
                // onSuccess.
                AskCallPermission();
            }
        });
    }

    private void initializehelptoolbarView() {
        helptoolbar = findViewById(R.id.help_tool_bar);
        helptoolbar.setNavigationIcon(R.drawable.arrow);
        setSupportActionBar(helptoolbar);
        help_toolvar_txt_view = findViewById(R.id.toolbartext);
        help_toolvar_txt_view.setText(getString(R.string.nav_help));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);//enable logo in toolbar
        helptoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Fetches the details once per onCreate. Only a body code of 200 changes the stored values and
     * the shown texts.
     */
    private void gethelpdetails() {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            Call<Help> call = apiService.gethelpdetails();
            call.enqueue(new Callback<Help>() {
                @Override
                public void onResponse(Call<Help> call, Response<Help> response) {
                    try {
                        circularProgressBar.dismiss();
                        // Any other code leaves the empty starting values in place and shows no
                        // message. A null body or null help data throws and ends in the error
                        // toast.
                        if (response.body().getHttpCode() == 200) {
                            phone = response.body().getHelpData().getPhone();
                            email = response.body().getHelpData().getEmail();
                            Website = response.body().getHelpData().getWebsite();
                            email_edit.setText(response.body().getHelpData().getEmail());
                            phone_no_edit.setText(response.body().getHelpData().getPhone());
                            website_edit.setText(response.body().getHelpData().getWebsite());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToastMessage(getString(R.string.error_api));
                    }
                }

                @Override
                public void onFailure(Call<Help> call, Throwable t) {
                    // A transport failure only hides the progress indicator. The fields keep their
                    // previous values and no message is shown.
                    circularProgressBar.dismiss();
                }
            });
        } catch (Exception e) {
            // This catches only errors raised while the call is built or queued.
            circularProgressBar.dismiss();
            e.printStackTrace();
        }
    }


    private void AskCallPermission() {
            // Before the system prompt, the helper shows an explanatory dialog built from the
            // three string resources. A grant leads to onSuccess, a plain denial is only logged,
            // and a never-ask-again answer offers a route to the app settings.
            permissionHelper.check(Manifest.permission.CALL_PHONE)
              .withDialogBeforeRun(R.string.dialog_before_run_title,
                            R.string.dialog_before_run_message,
                            R.string.dialog_positive_button)
                    .setDialogPositiveButtonColor(R.color.colorPrimary)
                    .onSuccess(() -> HelpActivity.this.onSuccess())
                    .onDenied(() -> onDenied())
                    .onNeverAskAgain(() -> onNeverAskAgain())
                    .run();
    }

    /**
     * This is the hook the permission helper runs on a grant; it dials the stored number.
     */
    public void onSuccess() {
        call();
    }

    /**
     * Show Snackbar for without permission Method
     *
     */
    private void onNeverAskAgain() {
        // The snackbar is anchored to help_layout. Its Settings action opens this app's settings
        // page through the helper, where the user can grant the permission.
        Snackbar snackbar = Snackbar.make(help_layout, "Please enable permission", Snackbar.LENGTH_LONG)
                .setAction("Settings", view -> permissionHelper.startApplicationSettingsActivity());
        snackbar.setActionTextColor(ContextCompat.getColor(HelpActivity.this,R.color.colorPrimary));
        snackbar.show();
    }

    /**
     * Logs a denied permission request
     */
    private void onDenied() {
        Log.e(TAG, "onDenied: Permission denied");
    }

    private void call() {
        try {
            // A null phone shows mobile_not_found. A phone still at its empty starting value is
            // not null, so it passes this check and dials a bare "tel:" URI.
            if (phone != null) {

                // Calling intent
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phone));

                //Checking runtime permission
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // Without the permission the method returns silently; obtaining the permission
                    // is left to AskCallPermission.
                    return;
                }
                startActivity(callIntent);

            } else {
                showShortToastMessage(getString(R.string.mobile_not_found));
            }
        } catch (Exception e) {
            // Any other error is only printed, and the user sees nothing.
            e.printStackTrace();

        }
    }

}
