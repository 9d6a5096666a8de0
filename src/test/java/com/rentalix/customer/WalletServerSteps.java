package com.rentalix.customer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the wallet and schedule tests ask of the stand-in server directly: sign-in, a booking, the driver. */
final class WalletServerSteps {
    private WalletServerSteps() {
    }

    static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestSupport.PORT + "/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Ada signs in; the saved session the app keeps after a sign-in. Returns her customer id. */
    static String signedIn() {
        String id = post("api/signin", "email_mobile=ada@example.com&password=secret123").get("userid").getAsString();
        TestSupport.prefs().setStringValue("Lang", "en");
        TestSupport.prefs().setCustomerID(id);
        TestSupport.prefs().setStringValue("user_id", "ada@example.com");
        TestSupport.prefs().setStringValue("currency_symbol", "₦");
        return id;
    }

    /** A booking as checkout sends it (request_type 2 = later, left unscheduled); returns trip_id and booking_key. */
    static JsonObject booked(String customerId, String paymentMethod, String requestType) {
        String drop = "[{\"address\":\"5 Awolowo Road, Ikoyi\",\"receiver\":\"Bola\",\"phone\":\"8057654321\"}]";
        return post("api/save_booking_request", "customer_id=" + customerId + "&payment_method=" + paymentMethod
                + "&total_fare=1500&request_type=" + requestType + "&multi_drop=" + java.net.URLEncoder.encode(drop))
                .getAsJsonObject("res_data");
    }
}
