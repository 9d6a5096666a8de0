package com.rentalix.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hbb20.CountryCodePicker;
import com.rentalix.customer.Activities.LoginTabActivity;
import com.rentalix.customer.Activities.SplashScreenActivity;
import com.rentalix.customer.Fragments.SignInEmailFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Steps the account tests share: the sign-in screen, fields, dialogs, the SMS side of the stand-in. */
final class AccountSteps {
    private AccountSteps() {
    }

    /** A fresh start (language chosen, nobody signed in) up to the sign-in tabs. */
    static LoginTabActivity signInScreen() {
        TestSupport.server();
        TestSupport.prefs().setStringValue("Lang", "en");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return TestSupport.openNext(splash);
    }

    /** The view of the activity's fragment of that type (both sign-in tabs use the same ids). */
    static View tab(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View signInByEmail(LoginTabActivity login, String email, String password) {
        View tab = tab(login, SignInEmailFragment.class);
        type(tab, R.id.input_email, email);
        type(tab, R.id.input_password, password);
        click(tab, R.id.login_btn);
        return tab;
    }

    static CharSequence error(View root, int layoutId) {
        return ((TextInputLayout) root.findViewById(layoutId)).getError();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Picks +234 in the screen's country picker and types the national number. */
    static void phone(View root, int numberId, String number) {
        ((CountryCodePicker) root.findViewById(R.id.country_code)).setCountryForPhoneCode(234);
        type(root, numberId, number);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog of that type; its views. */
    static View awaitDialog(Class<? extends Dialog> type) {
        TestSupport.idleUntil(() -> type.isInstance(dialog()));
        return dialog().getWindow().getDecorView();
    }

    /** Waits for the server's answer, until the activity starts a screen of that type. */
    static Intent awaitNext(Activity activity, Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = TestSupport.nextIntent(activity)) != null);
        if (!next[0].getComponent().getClassName().equals(type.getName())) throw new AssertionError(next[0]);
        return next[0];
    }

    /** A request to the stand-in (its driver/SMS side, or the app's API as another device): the JSON answer. */
    static JsonObject stub(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestSupport.PORT + "/" + pathAndQuery).openConnection();
            c.setRequestMethod("POST");
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The last code the SMS gateway sent to that number or e-mail ("mobile=…" or "email=…"). */
    static String lastCode(String query) {
        return stub("sms/last?" + query).get("code").getAsString();
    }

    /** The last message the SMS gateway sent there reaches the phone. */
    static void smsArrives(String query) {
        JsonObject m = stub("sms/last?" + query);
        receiveSms(m.get("sender").getAsString(), m.get("text").getAsString());
    }

    /** Delivers an SMS from the sender, as the phone broadcasts a received message (GSM, UCS-2 text). */
    private static void receiveSms(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String digits = sender.replace("+", "");
        String swapped = digits.length() % 2 == 1 ? digits + "F" : digits;
        pdu.write(0);
        pdu.write(0x04);
        pdu.write(digits.length());
        pdu.write(0x91);
        for (int i = 0; i < swapped.length(); i += 2) pdu.write(Integer.parseInt("" + swapped.charAt(i + 1) + swapped.charAt(i), 16));
        pdu.write(0);
        pdu.write(0x08);
        pdu.write(new byte[]{0x42, 0x10, 0x21, 0x01, 0x00, 0x00, 0x00}, 0, 7);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
