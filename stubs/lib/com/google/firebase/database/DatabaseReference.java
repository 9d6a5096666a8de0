// Stand-in for Firebase Realtime Database (not served by any registry): a path in the database;
// setValue records the path and value on the stand-in server (stubs/server, POST /api/referral).
package com.google.firebase.database;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        if (pathString.matches(".*[.#$\\[\\]].*"))
            throw new DatabaseException("Invalid Firebase Database path: " + pathString + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public DatabaseReference push() {
        return child(UUID.randomUUID().toString());
    }

    /**
     * Firebase's setValue returns a Task and stores objects as a tree; this stub returns nothing
     * and posts String.valueOf(value) from a new thread to the local server.
     */
    public void setValue(Object value) {
        new Thread(() -> {
            try {
                URL url = new URL("http://127.0.0.1:" + System.getProperty("stub.port", "8089") + "/api/referral");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                String form = "path=" + URLEncoder.encode(path, "UTF-8") + "&value=" + URLEncoder.encode(String.valueOf(value), "UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
