/*
 * Gives the profile tests a saved session and raw HTTP access to the local test server. signIn
 * posts the sign-in form and saves the returned customer id and the values the app expects after
 * sign-in. json reads a GET answer as a JSON object, and request does the HTTP work for both.
 */
package com.rentalix.customer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Steps of the profile and support tests: a saved session, reading the stand-in server back. */
final class ProfileSupport {
    /**
     * The port is TestSupport.PORT: the stub.port system property, or 8089 if it is not set.
     */
    static final String BASE = "http://127.0.0.1:" + TestSupport.PORT + "/";

    private ProfileSupport() {
    }

    /** Signs in on the stand-in and saves the session as the sign-in screen and home do. */
    static String signIn(String email, String lang) throws Exception {
        JsonObject answer = JsonParser.parseString(new String(request("POST", "api/signin",
                "email_mobile=" + email + "&password=secret123&device_type=1"), StandardCharsets.UTF_8)).getAsJsonObject();
        // userid from the sign-in answer is the customer id that later paths use.
        String id = answer.get("userid").getAsString();
        LoginPrefManager prefs = TestSupport.prefs();
        prefs.setCustomerID(id);
        prefs.setStringValue("user_id", email);
        prefs.setStringValue("Lang", lang);
        // A saved pickup position, as home stores once it knows where the device is.
        prefs.setStringValue("pickup_latitude", "6.4474");
        prefs.setStringValue("pickup_longitude", "3.4723");
        return id;
    }

    static JsonObject json(String path) throws Exception {
        return JsonParser.parseString(new String(request("GET", path, null), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static byte[] request(String method, String path, String form) throws Exception {
        // Paths that already start with http, such as a stored image URL, are used as they are;
        // others are resolved against BASE.
        HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : BASE + path).openConnection();
        c.setRequestMethod(method);
        // A form is written as the request body without encoding, so callers must encode values
        // themselves; null sends no body.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // getInputStream throws for an error status, so a failing request fails the calling test.
        try (InputStream in = c.getInputStream()) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the body, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        return body.toByteArray();
    }
}
