/*
 * Robolectric tests that drive the customer app against server steps from CheckoutSupport and
 * OrdersSupport: a customer books a trip, driver actions are posted, and the resulting pushes are
 * handed to the app so the screens can be checked. The first test follows one trip from acceptance
 * through start, delivery and completion to a rating that is stored on the trip. The second checks
 * which active orders may open tracking. The third checks that a new device token becomes the push
 * target and that a push posts a notification only while a user id is saved. After each driver
 * step, the test must deliver the last push before it waits on the screen.
 */
package com.rentalix.customer;

import static com.rentalix.customer.CheckoutSupport.*;
import static com.rentalix.customer.OrdersSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.Activities.MyOrdersActivity;
import com.rentalix.customer.Activities.SplashScreenActivity;
import com.rentalix.customer.Activities.TrackRideActivity;
import com.rentalix.customer.CustomDialogView.OrderCompleteDialogView;
import com.rentalix.customer.FCM.MyFirebaseMessagingService;
import com.rentalix.customer.Fragments.ActiveOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Tracking a trip through its stages to the rating; pushes and the device token. */
@RunWith(RobolectricTestRunner.class)
public class TrackRideActivityTest {

    /**
     * Builds MyOrdersActivity directly through its full start lifecycle, without going through the
     * menu as the first test does.
     */
    private static MyOrdersActivity myOrders() {
        return Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
    }

    @Test
    public void activeOrderIsTrackedThroughItsStagesAndRated() {
        String customer = signedIn();
        String trip = book(customer, "1");
        JsonObject accepted = driver("accept", trip);
        MyOrdersActivity orders = myOrdersFromMenu();
        RecyclerView active = list(orders, ActiveOrderFragment.class);
        // Orders load asynchronously, so the test waits for the single row before touching
        // getChildAt(0), which would be null on an empty list.
        TestSupport.idleUntil(() -> active.getChildCount() == 1);
        // Tracking is opened from the row's confirmed button, not from a tap on the row itself.
        active.getChildAt(0).findViewById(R.id.confirmed_btn).performClick();
        TrackRideActivity track = TestSupport.openNext(orders);
        // Waits for both the driver name and a non-empty fare, so the assertions below see a fully
        // loaded trip and not a half-filled screen.
        TestSupport.idleUntil(() -> text(track, R.id.driver_name).equals("Musa Bello") && !text(track, R.id.final_fare).isEmpty());
        assertEquals("A driver has accepted your order", text(track, R.id.trip_stage));
        // Takes the seal number of the second drop (index 1) from the accept answer, which the
        // delivery codes text must list under D2.
        String seal = accepted.getAsJsonArray("multi_drop").get(1).getAsJsonObject().get("seal_number").getAsString();
        assertTrue(text(track, R.id.delivery_codes).contains("D2  Seal number: " + seal + "  Delivery code: "));
        assertEquals("Total fare: ₦ 3450.0", text(track, R.id.final_fare));

        // Each driver step reaches the screen as the push the platform delivers.
        driver("start", trip);
        deliverLastPush(customer);
        TestSupport.idleUntil(() -> text(track, R.id.trip_stage).equals("Your order is on the way"));
        driver("deliver", trip);
        deliverLastPush(customer);
        RecyclerView drops = track.findViewById(R.id.drops_view);
        // One deliver step marks only the first of the two drops: its delivered label becomes
        // VISIBLE while the second row's stays GONE.
        TestSupport.idleUntil(() -> drops.getChildCount() == 2 && drops.getChildAt(0).findViewById(R.id.deliered_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, drops.getChildAt(1).findViewById(R.id.deliered_text).getVisibility());

        driver("complete", trip);
        deliverLastPush(customer);
        // Completion shows the order-complete dialog, and its rate button leads to the rating
        // AlertDialog.
        OrderCompleteDialogView done = waitForDialog(OrderCompleteDialogView.class);
        assertEquals("Your order has been delivered", text(track, R.id.trip_stage));
        click(done, R.id.rate_btn);
        AlertDialog rating = waitForDialog(AlertDialog.class);
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) rating.findViewById(R.id.rating_comment)).setText("Quick and polite");
        // Submitting the rating ends tracking with a move to MenuActivity.
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStart(track, MenuActivity.class);
        // Reads the trip back from the server to prove the 4 points and the comment were stored in
        // the customer rating fields.
        JsonObject rated = call("driver/trip", "trip_id", trip).getAsJsonObject("trip");
        assertEquals(4, rated.get("rating_points_customer").getAsInt());
        assertEquals("Quick and polite", rated.get("rating_comments_customer").getAsString());
    }

    @Test
    public void unpaidCardOrderDoesNotOpenTracking() {
        String customer = signedIn();
        // A card order (payment_type 3) with a fare of 0 and no payment_id: tapping it must open
        // nothing.
        String unpaid = book(customer, "1", "payment_method", "pm3", "payment_type", "3", "total_fare", "0");
        driver("accept", unpaid);
        MyOrdersActivity orders = myOrders();
        RecyclerView active = list(orders, ActiveOrderFragment.class);
        TestSupport.idleUntil(() -> active.getChildCount() == 1);
        active.getChildAt(0).performClick();
        // No activity starts, yet the tap still saves this trip's id as trip_id.
        assertNull(TestSupport.nextIntent(orders));
        assertEquals(unpaid, TestSupport.prefs().getStringValue("trip_id"));

        // The same card order, this time with a payment_id, counts as paid.
        String paid = book(customer, "1", "payment_method", "pm3", "payment_type", "3", "payment_id", "PSK-1");
        driver("accept", paid);
        driver("start", paid);
        // No push arrives here, so the list is reloaded by hand before the test waits for the
        // second row.
        orders.getOrders();
        TestSupport.idleUntil(() -> active.getChildCount() == 2);
        // Row 0 is the paid, started order: its tap opens TrackRideActivity, so the list puts it
        // ahead of the unpaid one.
        active.getChildAt(0).performClick();
        assertEquals(TrackRideActivity.class.getName(), TestSupport.nextIntent(orders).getComponent().getClassName());
        assertEquals("2", TestSupport.prefs().getStringValue("trip_position"));
    }

    @Test
    public void pushPostsItsNotificationAndTheNewTokenReachesTheServer() {
        String customer = signedIn();
        // A non-empty user_id is what lets a push post a notification; it is emptied later to test
        // the signed-out case.
        TestSupport.prefs().setStringValue("user_id", "ada@example.com");
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-7");
        String trip = book(customer, "1");
        driver("accept", trip);
        // The server's last push for this customer being addressed to token-7 shows that
        // onNewToken sent the token up.
        TestSupport.idleUntil(() -> call("push/last", "customer_id", customer).get("to").getAsString().equals("token-7"));

        // A one-element array lets the anonymous receiver change the count, which a plain local
        // variable could not be.
        int[] refreshes = {0};
        Context app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes[0]++;
            }
        }, new IntentFilter("refresh_trip_page"));
        deliverLastPush(customer);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The accept push gives the first notification, and tapping it opens SplashScreenActivity.
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Driver on the way", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // Signed out: the screens still refresh, but no notification is posted.
        TestSupport.prefs().setStringValue("user_id", "");
        driver("start", trip);
        deliverLastPush(customer);
        // A count of 2 shows the start push also broadcast refresh_trip_page while signed out.
        TestSupport.idleUntil(() -> refreshes[0] == 2);
        // Still only the notification from the accept push, since none is posted without a user
        // id.
        assertEquals(1, notifications.size());
    }
}
