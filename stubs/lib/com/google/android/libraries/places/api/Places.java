// Stand-in for the Google Places SDK (its server can't be had here): autocomplete and place details
// come from the place list of the app's stand-in server (stubs/server, GET /api/places), as real
// Tasks (play-services-tasks). Only the members the app calls.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient() {
            @Override
            public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
                TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
                new Thread(() -> {
                    try {
                        JSONArray places = get("places?query=" + URLEncoder.encode(request.getQuery(), "UTF-8")).getJSONArray("places");
                        List<AutocompletePrediction> predictions = new ArrayList<>();
                        for (int i = 0; i < places.length(); i++) {
                            JSONObject p = places.getJSONObject(i);
                            predictions.add(new AutocompletePrediction(p.getString("place_id"), p.getString("name"), p.getString("address")));
                        }
                        source.setResult(new FindAutocompletePredictionsResponse(predictions));
                    } catch (Exception e) {
                        source.setException(e);
                    }
                }).start();
                return source.getTask();
            }

            @Override
            public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
                TaskCompletionSource<FetchPlaceResponse> source = new TaskCompletionSource<>();
                new Thread(() -> {
                    try {
                        JSONObject p = get("places/" + URLEncoder.encode(request.getPlaceId(), "UTF-8"));
                        // The fetched Place holds only an address and coordinates, whatever fields
                        // were asked for; the Places SDK fills the requested fields.
                        source.setResult(new FetchPlaceResponse(new Place(p.getString("address"), new LatLng(p.getDouble("lat"), p.getDouble("lng")))));
                    } catch (Exception e) {
                        source.setException(e);
                    }
                }).start();
                return source.getTask();
            }
        };
    }

    /** res_data of a stand-in server answer; an error answer fails with its msg. */
    private static JSONObject get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + System.getProperty("stub.port", "8089") + "/api/" + path).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        } finally {
            connection.disconnect();
        }
        JSONObject answer = new JSONObject(body.toString("UTF-8"));
        if (answer.getInt("http_code") != 200) throw new Exception(answer.getString("msg"));
        return answer.getJSONObject("res_data");
    }
}
