package com.rentalix.customer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.rentalix.customer.Utils.LoginPrefManager;
import com.rentalix.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Shared steps of the tests: the stand-in server, the main looper, the next screen. */
public final class TestSupport {
    public static final int PORT = Integer.parseInt(System.getProperty("stub.port", "8089"));
    private static StubServer server;

    private TestSupport() {
    }

    /** Starts the stand-in server once and puts it back to its first state. */
    public static synchronized void server() {
        if (server == null) {
            try {
                server = StubServer.start(PORT);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        server.reset();
    }

    /** The stand-in answers the next request to that path ("api/…") with that HTTP status and no body; 0 drops the connection. */
    public static void failNext(String path, int status) {
        AccountSteps.stub("fail/next?path=" + path + "&status=" + status);
    }

    public static LoginPrefManager prefs() {
        return new LoginPrefManager(RuntimeEnvironment.getApplication());
    }

    /** The device knows where it is (location permission granted, a GPS position). */
    public static void locate(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Runs the main looper until the condition holds (answers of the server arrive on it). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20); // real time: the app's clock stands still while the server answers
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The intent of the next screen the activity started, or null. */
    public static Intent nextIntent(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen that the activity started last, as the platform would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openNext(Activity activity) {
        Intent intent = nextIntent(activity);
        if (intent == null) throw new AssertionError("no screen started");
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
