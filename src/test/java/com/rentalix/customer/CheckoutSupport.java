package com.rentalix.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentalix.customer.Activities.CheckoutActivity;
import com.rentalix.customer.Utils.LoginPrefManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** Checkout tests' shared steps: a signed-in customer, checkout opened as step 1 opens it, the driver side. */
final class CheckoutSupport {
    private CheckoutSupport() {
    }

    /** Calls the stand-in server (app API under "api/", driver side under "driver/"); form is key, value, ... */
    static JsonObject call(String path, String... form) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < form.length; i += 2)
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestSupport.PORT + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(s.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Signs Ada in on the server and saves what sign-in and home save; returns her customer id. */
    static String signIn() {
        TestSupport.server();
        String id = call("api/signin", "email_mobile", "ada@example.com", "password", "secret123").get("userid").getAsString();
        LoginPrefManager prefs = TestSupport.prefs();
        prefs.setCustomerID(id);
        prefs.setStringValue("lang_postion", "1");
        prefs.setStringValue("currency_symbol", "N");
        prefs.setStringValue("user_name", "Ada Okafor");
        prefs.setStringValue("user_mobile", "8031234567");
        prefs.setStringValue("country_code_user", "NG");
        prefs.setMinQuantity(1);
        prefs.setMaxQuantity(10);
        return id;
    }

    /** Checkout with the extras step 1 (AddDestinationActivity) passes for Petrol, plus the given ones (key, value, ...), its payment methods loaded. */
    static CheckoutActivity openCheckout(String... extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("vehicleId", "f1").putExtra("fuelType", "Petrol (PMS)")
                .putExtra("fuelImage", "").putExtra("zipCode", "101233").putExtra("landmark", "Blue gate")
                .putExtra("dropAddress", "12 Admiralty Way, Lekki Phase 1, Lagos").putExtra("dropLatitude", "6.4474")
                .putExtra("dropLongitude", "3.4723").putExtra("deliveryPrice", "1500").putExtra("productPrice", "650");
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        intent.setClassName("com.rentalix.customer", CheckoutActivity.class.getName());
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        RecyclerView payments = checkout.findViewById(R.id.rvPayments);
        TestSupport.idleUntil(() -> payments.getChildCount() == 3);
        return checkout;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the payment method row with that name ("Cash", "Wallet", "Card"). */
    static void pay(CheckoutActivity checkout, String method) {
        RecyclerView payments = checkout.findViewById(R.id.rvPayments);
        for (int i = 0; i < payments.getChildCount(); i++) {
            View row = payments.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_view)).getText().toString().equals(method)) row.performClick();
        }
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static <T extends Dialog> T waitForDialog(Class<T> type) {
        TestSupport.idleUntil(() -> type.isInstance(dialog()) && dialog().isShowing());
        return type.cast(dialog());
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /** Lets simulated time pass on the main looper (the waiting dialog's 10 s polls). */
    static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Waits until the activity starts a screen of that class, and returns its intent. */
    static Intent waitForStart(Activity a, Class<?> screen) {
        TestSupport.idleUntil(() -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
        return shadowOf(a).getNextStartedActivity();
    }

    /** The customer's trips on the server, newest last. */
    static com.google.gson.JsonArray trips(String customerId) {
        return call("driver/trips", "customer_id", customerId).getAsJsonArray("trips");
    }
}
