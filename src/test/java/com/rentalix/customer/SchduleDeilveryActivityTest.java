/*
 * Tests the scheduled-deliveries screen with trips booked on the local test server. shown waits
 * for the list or its empty view, then lays the list out so rows exist. pick sets a date some days
 * ahead at 10:00 in the schedule dialog a row opened, and confirms it. The tests follow a row
 * through the schedule dialog to the confirmation dialog and a reloaded list. They also check the
 * order time against the device time zone, an empty list, a refused date and going back home.
 */
package com.rentalix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.Activities.SchduleDeilveryActivity;
import com.rentalix.customer.CustomDialogView.LoginAleartDialogView;
import com.rentalix.customer.CustomDialogView.RideLaterDialogView;
import com.rentalix.customer.CustomDialogView.SchduleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Scheduled deliveries, list and schedule one. */
@RunWith(RobolectricTestRunner.class)
public class SchduleDeilveryActivityTest {
    private static SchduleDeilveryActivity shown(SchduleDeilveryActivity screen) {
        RecyclerView list = screen.findViewById(R.id.orders_view);
        View none = screen.findViewById(R.id.no_rides_view);
        // Once the server answers, either the list gets its adapter or the empty view shows.
        TestSupport.idleUntil(() -> list.getAdapter() != null || none.getVisibility() == View.VISIBLE);
        // RecyclerView creates rows only on layout, so without a measure and a layout getChildAt
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return screen;
    }

    /** Picks a day from today in the picker the row opened, at 10:00, and confirms. */
    private void pick(int daysAhead) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Fails unless the row opened the schedule dialog and it is still showing.
        assertTrue(picker instanceof SchduleDialog && picker.isShowing());
        Calendar day = Calendar.getInstance();
        // Adds days to today in the device calendar, rolling over into later months when needed.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        ((DatePicker) picker.findViewById(R.id.schdule_date)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        TimePicker time = picker.findViewById(R.id.schdule_time);
        time.setHour(10);
        time.setMinute(0);
        picker.findViewById(R.id.schdule_ok_btn).performClick();
    }

    @Test
    public void anUnscheduledLaterTripIsScheduledAndTheListReloads() throws Exception {
        MenuActivity home = DropsTest.home(DropsTest.PICKUP);
        // Booking key of a trip made on the server before the list opens; the first row must show
        // it.
        String bookingKey = WalletServerSteps.booked(home.loginPrefManager.getCustomerID(), "pm1", "2").get("booking_key").getAsString();
        home.findViewById(R.id.menu_schedule).performClick();
        SchduleDeilveryActivity screen = shown(TestSupport.openNext(home));
        RecyclerView list = screen.findViewById(R.id.orders_view);
        assertEquals(bookingKey, ((TextView) list.getChildAt(0).findViewById(R.id.order_id)).getText().toString());

        list.getChildAt(0).performClick();
        pick(1);
        // Confirming the date saves it on the server, and the confirmation dialog appears after
        // the answer.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RideLaterDialogView);
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirmation.findViewById(R.id.ridelaterref)).getText().toString().contains(bookingKey));
        // The schedule shown ends with the chosen time, 10:00.
        assertTrue(((TextView) confirmation.findViewById(R.id.ridelaterschedule)).getText().toString().endsWith(" 10:00"));

        // Kept so the test can tell when the list reloads with a new adapter.
        RecyclerView.Adapter<?> before = list.getAdapter();
        confirmation.findViewById(R.id.ride_later_ok_btn).performClick();
        TestSupport.idleUntil(() -> list.getAdapter() != before);
        // The reloaded list needs a fresh layout before its rows can be clicked.
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // A scheduled row no longer opens the schedule dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SchduleDialog);
    }

    @Test
    public void theOrderTimeIsShownInTheDeviceTimeZone() throws Exception {
        TimeZone device = TimeZone.getDefault();
        // The default time zone is JVM-wide, so it is restored in finally for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        try {
            String customerId = WalletServerSteps.signedIn();
            WalletServerSteps.booked(customerId, "pm1", "2");
            // created_at is read as UTC and formatted in the default zone, e.g. 09:30Z shows as
            // 02:30 PM at GMT+05:00.
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            String shown = new SimpleDateFormat("dd MMM yyyy | hh:mm a", Locale.ENGLISH)
                    .format(utc.parse(CheckoutSupport.trips(customerId).get(0).getAsJsonObject().get("created_at").getAsString()));
            SchduleDeilveryActivity screen = shown(Robolectric.buildActivity(SchduleDeilveryActivity.class).setup().get());
            View row = ((RecyclerView) screen.findViewById(R.id.orders_view)).getChildAt(0);
            assertEquals(shown, ((TextView) row.findViewById(R.id.order_date)).getText().toString());
        } finally {
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void noTripsShowTheEmptyViewARefusedTimeAsksAgainAndBackGoesHome() {
        // A signed-in customer with no trips yet.
        String customerId = WalletServerSteps.signedIn();
        SchduleDeilveryActivity screen = shown(Robolectric.buildActivity(SchduleDeilveryActivity.class).setup().get());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_rides_view).getVisibility());

        // With a trip booked, the screen is opened afresh so it loads the trip.
        WalletServerSteps.booked(customerId, "pm1", "2");
        screen = shown(Robolectric.buildActivity(SchduleDeilveryActivity.class).setup().get());
        ((RecyclerView) screen.findViewById(R.id.orders_view)).getChildAt(0).performClick();
        // 40 days ahead is past the 30-day limit, so an alert appears instead of a confirmation.
        pick(40);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoginAleartDialogView);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Deliveries can be scheduled at most 30 days ahead.",
                ((TextView) alert.findViewById(R.id.aleart_dailog_message_txt_view_)).getText().toString());
        alert.findViewById(R.id.aleart_dialog_ok_btn_).performClick();
        // After the alert the schedule dialog must be showing again, and a date 2 days ahead is
        // accepted.
        pick(2);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RideLaterDialogView);

        // Back starts home rather than just closing the screen.
        screen.onBackPressed();
        assertEquals(MenuActivity.class.getName(), TestSupport.nextIntent(screen).getComponent().getClassName());
    }
}
