/*
 * Checks the profile screen against the local test server. Before each test the server is reset
 * and Ada is signed in through ProfileSupport. Each test opens ProfileActivity, waits for the
 * server's profile to fill the fields, then acts on the views. Results are checked on the screen,
 * in saved preferences, in toasts and dialogs, and by reading the customer back from
 * api/customers/{id}. The helpers read a text view's text, an input layout's error, and whether
 * the latest showing dialog holds a given message.
 */
package com.rentalix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentalix.customer.Activities.ChangePassword;
import com.rentalix.customer.Activities.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** View and update the profile, change or delete the picture. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * Customer id from the sign-in in signedIn, used to read the profile back from the server.
     */
    private String id;

    @Before
    public void signedIn() throws Exception {
        // Resets the server so each test starts from its first state.
        TestSupport.server();
        id = ProfileSupport.signIn("ada@example.com", "en");
    }

    private ProfileActivity open() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The fields load asynchronously, so the looper runs until the first name from the server
        // appears.
        TestSupport.idleUntil(() -> text(profile, R.id.profile_first_name).equals("Ada"));
        return profile;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((TextInputLayout) a.findViewById(id)).getError();
        // Returns null when the layout shows no error, so comparing against a message then fails
        // the assertion instead of throwing.
        return e == null ? null : e.toString();
    }

    private static boolean dialogText(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        // False while no dialog has been shown, the latest one is dismissed, or it has no message
        // view; only otherwise is the text compared.
        return d != null && d.isShowing() && d.findViewById(R.id.aleart_dailog_message_txt_view_) != null
                && message.equals(((TextView) d.findViewById(R.id.aleart_dailog_message_txt_view_)).getText().toString());
    }

    @Test
    public void showsAndUpdatesTheProfile() {
        ProfileActivity profile = open();
        assertEquals("Okafor", text(profile, R.id.profile_last_name));
        assertEquals("ada@example.com", text(profile, R.id.profile_email));
        // Only digits are compared, so formatting in the displayed phone number does not matter.
        assertEquals("8031234567", text(profile, R.id.profile_phone).replaceAll("\\D", ""));
        assertTrue(((RadioButton) profile.findViewById(R.id.radiofemale)).isChecked());
        // Loading the profile also saves the max quantity, the country code and the full name to
        // preferences.
        assertEquals(10, TestSupport.prefs().getMaxQuantity());
        assertEquals("+234", TestSupport.prefs().getStringValue("country_code"));
        assertEquals("Ada Okafor", TestSupport.prefs().getStringValue("user_name"));

        profile.findViewById(R.id.change_password_btn).performClick();
        // The change-password button only starts ChangePassword; that screen is not opened here.
        assertEquals(ChangePassword.class.getName(), TestSupport.nextIntent(profile).getComponent().getClassName());

        ((EditText) profile.findViewById(R.id.profile_last_name)).setText("Okoro");
        profile.findViewById(R.id.update_profile_btn).performClick();
        // The update goes to the server, and the looper runs until the success toast appears.
        TestSupport.idleUntil(() -> profile.getString(R.string.profile_update_success).equals(ShadowToast.getTextOfLatestToast()));

        // A fresh screen reloads from the server, which proves the new last name was stored there.
        assertEquals("Okoro", text(open(), R.id.profile_last_name));
    }

    @Test
    public void updateChecksTheFieldsFirst() throws Exception {
        ProfileActivity profile = open();
        EditText first = profile.findViewById(R.id.profile_first_name);
        first.setText("");
        profile.findViewById(R.id.update_profile_btn).performClick();
        // An empty first name is refused with the name message.
        assertEquals(profile.getString(R.string.err_msg_name), error(profile, R.id.profile_first_name_input));
        // A 21-character first name gets a different error from the empty one.
        first.setText("Adaobiamakachukwuemek");
        profile.findViewById(R.id.update_profile_btn).performClick();
        assertEquals(profile.getString(R.string.reg_err_fn), error(profile, R.id.profile_first_name_input));
        first.setText("Adaeze");
        ((EditText) profile.findViewById(R.id.profile_email)).setText("ada@");
        profile.findViewById(R.id.update_profile_btn).performClick();
        assertEquals(profile.getString(R.string.err_msg_email_id), error(profile, R.id.profile_email_input));
        ((EditText) profile.findViewById(R.id.profile_email)).setText("ada@example.com");
        ((EditText) profile.findViewById(R.id.profile_phone)).setText("12");
        profile.findViewById(R.id.update_profile_btn).performClick();
        // A two-digit phone number is reported in the separate error text view, not on an input
        // layout.
        assertEquals(profile.getString(R.string.err_valid_phone_no), text(profile, R.id.error_txt));

        TestSupport.idleUntil(() -> true);
        // None of the refused updates reached the server, so the stored first name is still Ada.
        assertEquals("Ada", ProfileSupport.json("api/customers/" + id).getAsJsonObject("res_data").get("firstname").getAsString());
    }

    @Test
    public void facebookAccountHasNoChangePassword() throws Exception {
        // Registers a second customer through the social sign-in path with an empty email; the
        // form value %2B234 is the encoded +234.
        JsonObject fb = JsonParser.parseString(new String(ProfileSupport.request("POST", "api/facebook_login",
                "firstname=Femi&lastname=Ade&email_id=&country_code=%2B234&mobile_number=8030000001&facebook_id=fb1"))).getAsJsonObject();
        // Makes that customer the saved session in place of Ada.
        TestSupport.prefs().setCustomerID(fb.getAsJsonObject("register_using_fb_data").get("customer_id").getAsString());
        TestSupport.prefs().setStringValue("pickup_latitude", ""); // home has not learnt where the device is
        TestSupport.prefs().setStringValue("pickup_longitude", "");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestSupport.idleUntil(() -> text(profile, R.id.profile_first_name).equals("Femi"));
        // An account from this path shows no change-password button, yet its profile update still
        // succeeds.
        assertEquals(View.GONE, profile.findViewById(R.id.change_password_btn).getVisibility());
        profile.findViewById(R.id.update_profile_btn).performClick();
        TestSupport.idleUntil(() -> profile.getString(R.string.profile_update_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void picksUploadsAndDeletesThePicture() throws Exception {
        ProfileActivity profile = open();
        // A 64×48 image encoded as JPEG supplies real image bytes for the upload.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves those bytes for the picture URI, as a gallery pick would.
        shadowOf(profile.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));

        profile.findViewById(R.id.customer_pic).performClick();
        // The first choice in the picture dialog opens the gallery for a result.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Returns the picked URI to the screen, which uploads it.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
        TestSupport.idleUntil(() -> dialogText(profile.getString(R.string.profile_img_update_success)));
        String url = ProfileSupport.json("api/customers/" + id).getAsJsonObject("res_data").get("profile_image").getAsString();
        // The stored image URL serves back exactly the bytes that were picked.
        assertArrayEquals(jpeg.toByteArray(), ProfileSupport.request("GET", url, null));

        profile.findViewById(R.id.del_lay).performClick();
        // Confirming the delete dialog removes the picture, after which the server holds an empty
        // image value.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> "Profile image removed successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ProfileSupport.json("api/customers/" + id).getAsJsonObject("res_data").get("profile_image").getAsString());
    }
}
