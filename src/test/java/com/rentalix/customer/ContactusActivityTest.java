/*
 * Tests the contact-us form end to end. Setup signs in and writes name, mobile and e-mail into
 * preferences before building the activity, so the form opens with those values filled in. One
 * test sends a valid message. It checks the confirmation dialog, that closing it finishes the
 * screen, and the fields the server stored. The other test fixes one field at a time and expects
 * the next validation error on submit. Finally it checks that nothing reached the server and the
 * screen is still open.
 */
package com.rentalix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.rentalix.customer.Activities.ContactusActivity;
import com.rentalix.customer.Utils.LoginPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Contact us: prefilled from the profile, checked, sent and kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class ContactusActivityTest {
    /**
     * Id from sign-in, compared with the customerId of the stored message.
     */
    private String id;
    private ContactusActivity contact;

    /**
     * The name and e-mail fields are asserted right after setup, so these values must be written
     * before buildActivity runs.
     */
    @Before
    public void open() throws Exception {
        TestSupport.server();
        id = ProfileSupport.signIn("ada@example.com", "en");
        LoginPrefManager prefs = TestSupport.prefs();
        prefs.setStringValue("user_name", "Ada Okafor");
        prefs.setStringValue("user_mobile", "8031234567");
        prefs.setStringValue("user_email", "ada@example.com");
        contact = Robolectric.buildActivity(ContactusActivity.class).setup().get();
    }

    private void type(int field, String text) {
        ((EditText) contact.findViewById(field)).setText(text);
    }

    /**
     * Presses submit and returns the error text of the given input layout, or null when that
     * layout shows none.
     */
    private String submitError(int layout) {
        contact.findViewById(R.id.submit_btn).performClick();
        CharSequence e = ((TextInputLayout) contact.findViewById(layout)).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void sendsTheMessage() throws Exception {
        assertEquals("Ada Okafor", ((TextView) contact.findViewById(R.id.contact_full_name)).getText().toString());
        assertEquals("ada@example.com", ((TextView) contact.findViewById(R.id.contact_email)).getText().toString());
        type(R.id.contact_message, "The driver was very kind.");
        contact.findViewById(R.id.submit_btn).performClick();
        // Checking for the alert's OK button tells this alert apart from any other dialog shown
        // earlier.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.aleart_dialog_ok_btn_) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(contact.getString(R.string.query_submit),
                ((TextView) alert.findViewById(R.id.aleart_dailog_message_txt_view_)).getText().toString());
        // Pressing OK on the confirmation finishes the screen.
        alert.findViewById(R.id.aleart_dialog_ok_btn_).performClick();
        assertTrue(contact.isFinishing());

        // Reads back what the server kept; the entry carries the phone from preferences, not from
        // the form's e-mail field.
        JsonObject kept = ProfileSupport.json("driver/contact_us").getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals(id, kept.get("customerId").getAsString());
        assertEquals("8031234567", kept.get("phoneNumber").getAsString());
        assertEquals("The driver was very kind.", kept.get("messageText").getAsString());
    }

    @Test
    public void checksEachField() throws Exception {
        type(R.id.contact_full_name, "");
        assertEquals(contact.getString(R.string.err_msg_name), submitError(R.id.contact_first_name_input));
        type(R.id.contact_full_name, "Adaobi Okafor-Nwankwo");
        assertEquals(contact.getString(R.string.reg_err_fn), submitError(R.id.contact_first_name_input));
        type(R.id.contact_full_name, "Ada Okafor");
        type(R.id.contact_phone_no, "phone");
        assertEquals(contact.getString(R.string.err_msg_phn_no), submitError(R.id.contact_phone_input));
        type(R.id.contact_phone_no, "123");
        assertEquals(contact.getString(R.string.reg_err_mobile_no_min_char), submitError(R.id.contact_phone_input));
        type(R.id.contact_phone_no, "8031234567");
        type(R.id.contact_email, "ada@example");
        assertEquals(contact.getString(R.string.err_msg_email_id), submitError(R.id.contact_email_input));
        type(R.id.contact_email, "ada@example.com");
        assertEquals(contact.getString(R.string.msg_error), submitError(R.id.contact_msg_input));
        type(R.id.contact_message, "Hi!");
        assertEquals(contact.getString(R.string.msg_length), submitError(R.id.contact_msg_input));

        // Lets queued main-thread work run before asking the server, so a request started by any
        // submit would already have arrived.
        TestSupport.idleUntil(() -> true);
        assertEquals(0, ProfileSupport.json("driver/contact_us").getAsJsonArray("messages").size());
        assertTrue(!contact.isFinishing());
    }
}
