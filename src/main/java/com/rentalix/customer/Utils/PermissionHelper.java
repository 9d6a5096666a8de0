/*
 * Handles one runtime permission per chain. check() starts the chain, the setters fill it, and
 * run() does one of three things: it calls the success callback at once, shows an explanation
 * dialog whose button asks the system, or asks the system directly. The system's answer must be
 * forwarded to onRequestPermissionResult, which picks the success, never-ask-again or denied
 * callback. Calling check() again replaces the permission and callbacks held by this instance.
 */
package com.rentalix.customer.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions of a screen: check(permission), optionally a dialog before the system
 * prompt, then onSuccess / onDenied / onNeverAskAgain. The screen forwards its permission results
 * to onRequestPermissionResult.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 7001;
    private final Activity activity;
    private String permission;
    private int dialogTitle, dialogMessage, dialogButton, dialogButtonColor;
    private Runnable successListener, deniedListener, neverAskAgainListener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call this first in each chain. It clears the dialog message, the button colour and all three
     * callbacks from an earlier chain. The title and button text are not cleared; they matter only
     * once a new message is set.
     */
    public PermissionHelper check(String permission) {
        this.permission = permission;
        dialogMessage = 0;
        dialogButtonColor = 0;
        successListener = deniedListener = neverAskAgainListener = null;
        return this;
    }

    public PermissionHelper withDialogBeforeRun(int title, int message, int positiveButton) {
        dialogTitle = title;
        dialogMessage = message;
        dialogButton = positiveButton;
        return this;
    }

    public PermissionHelper setDialogPositiveButtonColor(int colorRes) {
        dialogButtonColor = colorRes;
        return this;
    }

    public PermissionHelper onSuccess(Runnable listener) {
        successListener = listener;
        return this;
    }

    public PermissionHelper onDenied(Runnable listener) {
        deniedListener = listener;
        return this;
    }

    public PermissionHelper onNeverAskAgain(Runnable listener) {
        neverAskAgainListener = listener;
        return this;
    }

    /**
     * The success callback is required here: both this method and a granted result call it without
     * a null check.
     */
    public void run() {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            successListener.run();
        } else if (dialogMessage != 0) {
            // Only the positive button asks the system. If the dialog is closed with back, no
            // request is made.
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(dialogTitle)
                    .setMessage(dialogMessage)
                    .setPositiveButton(dialogButton, (d, which) -> request())
                    .show();
            // The colour is set after show() because getButton() returns the button only once the
            // dialog is shown. A zero colour keeps the theme's colour.
            if (dialogButtonColor != 0) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, dialogButtonColor));
            }
        } else {
            request();
        }
    }

    private void request() {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes belong to the screen's own requests. An empty result
        // array comes from an interrupted request, so neither case runs a callback.
        if (requestCode != REQUEST_CODE || grantResults.length == 0) return;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            successListener.run();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            if (neverAskAgainListener != null) neverAskAgainListener.run();
        } else if (deniedListener != null) {
            deniedListener.run();
        }
    }

    /**
     * Opens this app's details page in system settings, which is the remaining way to grant a
     * permission after never-ask-again.
     */
    public void startApplicationSettingsActivity() {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
