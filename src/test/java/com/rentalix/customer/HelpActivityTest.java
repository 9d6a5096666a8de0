/*
 * Tests the help screen, which loads the company's contact details from the server; tapping a
 * detail starts an intent, read through TestSupport.nextIntent. Calling first shows an explanation
 * dialog and then requests CALL_PHONE. The test answers that request by calling
 * onRequestPermissionsResult itself with a granted or a denied result. A denial shows a snackbar
 * whose Settings action opens the app's details settings.
 */
package com.rentalix.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.rentalix.customer.Activities.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Help: the company's e-mail, website and phone; calling asks for the permission first. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /**
     * Taps the phone entry, checks and accepts the explanation dialog, and idles the main looper
     * so the permission request made after the click is recorded. Consuming the prompt's intent
     * leaves nextIntent with only what the screen starts afterwards.
     */
    private static ShadowActivity.PermissionsRequest askToCall(HelpActivity help) {
        help.findViewById(R.id.phone_edit).performClick();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(help.getString(R.string.dialog_before_run_message), shadowOf(before).getMessage().toString());
        before.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(help).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        TestSupport.nextIntent(help); // the system's permission prompt
        return request;
    }

    @Test
    public void mailsVisitsAndCallsTheCompany() throws Exception {
        TestSupport.server();
        ProfileSupport.signIn("ada@example.com", "en");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Waits for the help details to arrive from the server before tapping anything.
        TestSupport.idleUntil(() -> ((TextView) help.findViewById(R.id.email_edit)).getText().toString().equals("support@rentalix.example"));

        help.findViewById(R.id.email_edit).performClick();
        // The e-mail tap starts a chooser, so the mailto intent is the one wrapped in
        // EXTRA_INTENT.
        Intent mail = TestSupport.nextIntent(help).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@rentalix.example", mail.getDataString());
        help.findViewById(R.id.website_edit).performClick();
        assertEquals("https://www.rentalix.example", TestSupport.nextIntent(help).getDataString());

        ShadowActivity.PermissionsRequest request = askToCall(help);
        shadowOf(help.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        help.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = TestSupport.nextIntent(help);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+2348000000000", call.getDataString());
    }

    @Test
    public void websiteNotYetKnownOpensNothing() {
        TestSupport.server();
        TestSupport.failNext("api/help_details", 500);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.website_edit).performClick();
        assertEquals(null, TestSupport.nextIntent(help));
    }

    @Test
    public void refusedForGoodOffersTheSettings() {
        TestSupport.server();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = askToCall(help);
        help.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        TextView action = help.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Settings", action.getText().toString());
        assertEquals(null, TestSupport.nextIntent(help));
        action.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, TestSupport.nextIntent(help).getAction());
    }
}
