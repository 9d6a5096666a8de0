package com.rentalix.customer;

import static com.rentalix.customer.CheckoutSupport.call;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.Activities.MyOrdersActivity;
import com.rentalix.customer.Activities.SplashScreenActivity;
import com.rentalix.customer.FCM.MyFirebaseMessagingService;
import com.rentalix.customer.ModelClass.LoginApi.SignIn;
import com.rentalix.customer.Service.APIServiceFactory;
import com.rentalix.customer.Utils.LoginPrefManager;

import org.robolectric.Robolectric;

/** Orders and tracking tests' shared steps: orders on the server, the driver side, pushes to the device. */
final class OrdersSupport {
    private OrdersSupport() {
    }

    /** Ada signed in as sign-in and home leave her (session, details, pickup); returns her customer id. */
    static String signedIn() {
        TestSupport.server();
        try {
            SignIn.ResData ada = APIServiceFactory.getApiService().SignInProcess("ada@example.com", "secret123", "1", "d1", "").execute().body().getResData();
            LoginPrefManager prefs = TestSupport.prefs();
            prefs.setCustomerID(ada.getCustomerId());
            prefs.setUserDetails(ada);
            String[] saved = {"Lang", "en", "lang_postion", "1", "user_id", "ada@example.com", "pickup_address", "Admiralty Way, Lekki",
                    "pickup_latitude", "6.4474", "pickup_longitude", "3.4723"};
            for (int i = 0; i < saved.length; i += 2) prefs.setStringValue(saved[i], saved[i + 1]);
            return ada.getCustomerId();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** My orders as the customer opens it: the start, home, the menu entry. */
    static MyOrdersActivity myOrdersFromMenu() {
        MenuActivity home = TestSupport.openNext(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        home.findViewById(R.id.menu_my_orders).performClick();
        MyOrdersActivity orders = TestSupport.openNext(home);
        while (TestSupport.nextIntent(orders) != null) {
            // home's other requests (the location permission) are not followed here
        }
        return orders;
    }

    /**
     * Books 3 x Petrol paid in cash as checkout sends it (request type "1" now, "2" later); more
     * form fields replace those. Returns the trip id.
     */
    static String book(String customer, String requestType, String... more) {
        String[] form = {"customer_id", customer, "fuel_type_id", "f1", "total_quantity", "3",
                "multi_drop", "[{\"address\":\"12 Admiralty Way, Lekki\",\"latitude\":\"6.4474\",\"longitude\":\"3.4723\",\"receiver\":\"Ada Okafor\",\"phone\":\"8031234567\"},"
                        + "{\"address\":\"Awolowo Road, Ikoyi\",\"latitude\":\"6.4483\",\"longitude\":\"3.4331\",\"receiver\":\"Bola\",\"phone\":\"8039876543\"}]",
                "delivery_fare", "1500", "total_fare", "3450", "payment_method", "pm1", "payment_type", "1", "request_type", requestType};
        String[] all = java.util.Arrays.copyOf(form, form.length + more.length);
        System.arraycopy(more, 0, all, form.length, more.length);
        return call("api/save_booking_request", all).getAsJsonObject("res_data").get("trip_id").getAsString();
    }

    /** A driver-side action (accept, start, deliver, complete, cancel) on the trip; returns the trip. */
    static JsonObject driver(String action, String tripId) {
        return call("driver/" + action, "trip_id", tripId).getAsJsonObject("trip");
    }

    /** Hands the last push the server sent the customer to the app's messaging service, as the platform would. */
    static void deliverLastPush(String customer) {
        JsonObject data = call("push/last", "customer_id", customer).getAsJsonObject("data");
        Bundle bundle = new Bundle();
        for (String key : data.keySet()) bundle.putString(key, data.get(key).getAsString());
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    /** The list of the fragment of that type (a tab of My orders), once the orders have come. */
    static RecyclerView list(FragmentActivity a, Class<? extends Fragment> tab) {
        RecyclerView[] found = {null};
        TestSupport.idleUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (tab.isInstance(f) && f.getView() != null) found[0] = f.getView().findViewById(R.id.orders_view);
            return found[0] != null;
        });
        return found[0];
    }

    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
