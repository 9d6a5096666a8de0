/*
 * Drives the home screen with Robolectric against a local test server started by TestSupport. Each
 * test starts from openHome, which signs in through the app's API service, writes the session into
 * the shared LoginPrefManager preferences, optionally sets a device position and opens home
 * through the splash screen. The tests then follow the intents home starts: ordering a fuel type
 * or a vehicle through to checkout, subscribing through a card payment, the menu's entries and log
 * out, and what home refuses to do without a position. Screens are built one at a time from the
 * captured intents, so preferences are the state they share.
 */
package com.rentalix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rentalix.customer.Activities.AddDestinationActivity;
import com.rentalix.customer.Activities.CheckoutActivity;
import com.rentalix.customer.Activities.ContactsActivity;
import com.rentalix.customer.Activities.ContactusActivity;
import com.rentalix.customer.Activities.HelpActivity;
import com.rentalix.customer.Activities.LoginTabActivity;
import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.Activities.PaymentActivity;
import com.rentalix.customer.Activities.ProfileActivity;
import com.rentalix.customer.Activities.SchduleDeilveryActivity;
import com.rentalix.customer.Activities.SelectCategoryActivity;
import com.rentalix.customer.Activities.SplashScreenActivity;
import com.rentalix.customer.ModelClass.LoginApi.SignIn;
import com.rentalix.customer.Service.APIServiceFactory;
import com.rentalix.customer.Utils.LoginPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import co.paystack.android.PaystackSdk;

/** Home against the stand-in server, signed in as a seed customer. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * The same preferences the app reads, so values written here are what the splash screen and
     * home find.
     */
    private final LoginPrefManager prefs = TestSupport.prefs();

    /** Signed in as Ada (saved session), optionally with a device position; the start opens home. */
    private MenuActivity openHome(boolean located) throws Exception {
        TestSupport.server();
        // The blocking execute makes the customer details available before any screen opens.
        SignIn.ResData customer = APIServiceFactory.getApiService().SignInProcess("ada@example.com", "secret123", "1", "d1", "")
                .execute().body().getResData();
        // These saved entries are why the start screen opens home directly here, while after log
        // out it opens sign-in instead.
        prefs.setStringValue("Lang", "en");
        prefs.setStringValue("lang_postion", "1");
        prefs.setCustomerID(customer.getCustomerId());
        prefs.setStringValue("user_id", "ada@example.com");
        prefs.setUserDetails(customer);
        // With located false no position is set, which the last test needs to see home's
        // no-location path.
        if (located) locate();
        MenuActivity home = TestSupport.openNext(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        // vehicles load after the services answer
        TestSupport.idleUntil(() -> list(home, R.id.rvFuelTypes).getChildCount() == 3 && list(home, R.id.rvVehicles).getChildCount() > 0);
        return home;
    }

    private static void locate() {
        // These coordinates come back in the assertions as pickup_latitude, current_longitude and
        // the checkout's dropLatitude.
        TestSupport.locate(6.4474, 3.4723);
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Returns null when no activity was started, so a test can assert that a tap opened nothing;
     * each call takes the intent, so the next call sees only later starts.
     */
    private static String nextScreen(Activity activity) {
        Intent next = TestSupport.nextIntent(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void fuelTypeOrderGoesFromStep1StraightToCheckout() throws Exception {
        MenuActivity home = openHome(true);
        // Home stores the one device position under both the pickup and the current keys.
        assertEquals("6.4474", prefs.getStringValue("pickup_latitude"));
        assertEquals("3.4723", prefs.getStringValue("current_longitude"));
        assertEquals(prefs.getStringValue("pickup_address"), text(home, R.id.pickup_address));
        // Row 1 is the second fuel type; tapping it below yields vehicleId f2 and productPrice
        // 1100, matching the ₦1100 shown here.
        assertEquals("Diesel (AGO)", text(list(home, R.id.rvFuelTypes).getChildAt(1), R.id.row_name));
        assertEquals("₦1100 a unit, delivery ₦2000", text(list(home, R.id.rvFuelTypes).getChildAt(1), R.id.row_detail));
        // checkout's quantity limits come with the profile
        TestSupport.idleUntil(() -> prefs.getMaxQuantity() == 10 && prefs.getMinQuantity() == 1);

        list(home, R.id.rvFuelTypes).getChildAt(1).performClick();
        AddDestinationActivity step1 = TestSupport.openNext(home);
        assertEquals("Ada Okafor", text(step1, R.id.sender_name));
        // From a fuel-type row, step 1's next goes to checkout with no product choice in between.
        step1.findViewById(R.id.next_btn).performClick();
        Intent toCheckout = TestSupport.nextIntent(step1);
        assertEquals(CheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        assertEquals("f2", toCheckout.getStringExtra("vehicleId"));
        assertEquals("1100", toCheckout.getStringExtra("productPrice"));
        // The drop latitude is the device position set by locate, since no other destination was
        // entered.
        assertEquals("6.4474", toCheckout.getStringExtra("dropLatitude"));
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, toCheckout).setup().get();
        assertEquals("Diesel (AGO)", text(checkout, R.id.tvProduct));
    }

    @Test
    public void vehicleFareCardAndRequestGoThroughProductChoiceToCheckout() throws Exception {
        MenuActivity home = openHome(true);
        assertEquals("Fuel delivery", text(list(home, R.id.rvServices).getChildAt(0), R.id.tvCategory));
        // A vehicle row opens a fare dialog instead of a screen, found as the latest dialog.
        list(home, R.id.rvVehicles).getChildAt(1).performClick();
        Dialog fareCard = ShadowDialog.getLatestDialog();
        assertEquals("Fuel delivery", text(fareCard.getWindow().getDecorView(), R.id.service_url));
        assertEquals("₦ 5000.0", text(fareCard.getWindow().getDecorView(), R.id.base_fare));
        fareCard.findViewById(R.id.btn_request_delivery_adapter).performClick();
        // The request stores the chosen vehicle id under taxi_seaters before step 1 opens.
        assertEquals("v2", prefs.getStringValue("taxi_seaters"));

        AddDestinationActivity step1 = TestSupport.openNext(home);
        // Unlike the fuel-type path, step 1 here leads to the category step.
        step1.findViewById(R.id.next_btn).performClick();
        SelectCategoryActivity step2 = TestSupport.openNext(step1);
        RecyclerView categories = list(step2, R.id.rvCategory);
        TestSupport.idleUntil(() -> categories.getChildCount() == 3);
        // Tapping the first category's container expands it; its product list fills
        // asynchronously, hence the wait for two rows.
        categories.getChildAt(0).findViewById(R.id.rlContainer).performClick();
        TestSupport.idleUntil(() -> ((RecyclerView) categories.getChildAt(0).findViewById(R.id.rvProducts)).getChildCount() == 2);
        ((RecyclerView) categories.getChildAt(0).findViewById(R.id.rvProducts)).getChildAt(1).findViewById(R.id.llChkProduct).performClick();
        // The next button stays hidden until a product is checked.
        TestSupport.idleUntil(() -> step2.findViewById(R.id.next_btn).getVisibility() == View.VISIBLE);
        View product = ((RecyclerView) categories.getChildAt(0).findViewById(R.id.rvProducts)).getChildAt(1);
        ((EditText) product.findViewById(R.id.etQuantity)).setText("2");
        // Rebinding after typing 2 checks that the quantity survives a rebind; the main looper is
        // idled so the new bind runs before the row is read.
        categories.getAdapter().notifyDataSetChanged(); // the rows are bound again, as when scrolled back
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2", text(((RecyclerView) categories.getChildAt(0).findViewById(R.id.rvProducts)).getChildAt(1), R.id.etQuantity));
        step2.findViewById(R.id.next_btn).performClick();

        Intent toCheckout = TestSupport.nextIntent(step2);
        assertEquals(CheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        assertEquals("p2", toCheckout.getStringExtra("selectedProductId"));
        // productPrice carries 16000 for the two units of product p2 chosen above, and checkout
        // shows the same quantity.
        assertEquals("16000", toCheckout.getStringExtra("productPrice"));
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, toCheckout).setup().get();
        assertEquals("2", text(checkout, R.id.etQuantity));

        // another service tab shows its own vehicles and plans
        list(home, R.id.rvServices).getChildAt(1).findViewById(R.id.tvCategory).performClick();
        // Switching the service tab reloads the vehicle list to a single row and the plan pager to
        // one plan.
        TestSupport.idleUntil(() -> list(home, R.id.rvVehicles).getChildCount() == 1);
        assertEquals("Motorbike", text(list(home, R.id.rvVehicles).getChildAt(0), R.id.row_name));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.subscription_pager)).getAdapter().getCount());
    }

    @Test
    public void subscriptionIsSavedOnlyAfterAPaidCharge() throws Exception {
        MenuActivity home = openHome(true);
        ViewPager plans = home.findViewById(R.id.subscription_pager);
        // The pager's cards are added after the plans arrive, so card 0 is read only once present.
        TestSupport.idleUntil(() -> plans.getChildCount() > 0);
        View card = plans.getChildAt(0);
        assertEquals("Monthly Basic", text(card, R.id.subs_name));
        card.findViewById(R.id.subs_subscribe).performClick();
        Intent toPayment = TestSupport.nextIntent(home);
        assertEquals(PaymentActivity.class.getName(), toPayment.getComponent().getClassName());
        // The plan's price is passed to the payment screen as the amount extra.
        assertEquals("15000", toPayment.getStringExtra("amount"));

        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, toPayment).setup().get();
        ((EditText) payment.findViewById(R.id.card_number)).setText("4084084084084081");
        ((EditText) payment.findViewById(R.id.card_month)).setText("12");
        ((EditText) payment.findViewById(R.id.card_year)).setText("30");
        ((EditText) payment.findViewById(R.id.card_cvc)).setText("408");
        // A first charge while charges are not accepted shows the refusal toast and leaves the
        // result code other than RESULT_OK.
        payment.findViewById(R.id.pay_btn).performClick();
        assertEquals("The payment was not accepted", ShadowToast.getTextOfLatestToast());
        assertNotEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());

        // The finally block sets acceptance back to false even if the click throws, so later tests
        // start with charges refused.
        try {
            PaystackSdk.setChargesAccepted(true);
            payment.findViewById(R.id.pay_btn).performClick();
        } finally {
            PaystackSdk.setChargesAccepted(false);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        // Robolectric does not return results on its own; handing the payment's result intent to
        // home is what lets it save the subscription and show the toast.
        shadowOf(home).receiveResult(toPayment, Activity.RESULT_OK, shadowOf(payment).getResultIntent());
        TestSupport.idleUntil(() -> "Subscription activated.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void menuOpensItsScreensAndLogOutEndsTheSession() throws Exception {
        MenuActivity home = openHome(true);
        // Each nextScreen call takes the latest intent, so every assertion sees only the screen
        // opened by the tap just before it.
        home.findViewById(R.id.menu_profile).performClick();
        assertEquals(ProfileActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.menu_help).performClick();
        assertEquals(HelpActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.menu_schedule).performClick();
        assertEquals(SchduleDeilveryActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.menu_contact_us).performClick();
        assertEquals(ContactusActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.menu_contacts).performClick();
        Intent contacts = TestSupport.nextIntent(home);
        assertEquals(ContactsActivity.class.getName(), contacts.getComponent().getClassName());
        // Contacts is told through from_page that it was opened from the menu.
        assertEquals("menu", contacts.getStringExtra("from_page"));

        home.findViewById(R.id.menu_logout).performClick();
        // Log out finishes home asynchronously, so the test waits for isFinishing before reading
        // the started intent.
        TestSupport.idleUntil(home::isFinishing);
        Intent signIn = TestSupport.nextIntent(home);
        assertEquals(LoginTabActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in screen is started with FLAG_ACTIVITY_CLEAR_TASK, and the saved customer id
        // is emptied.
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", prefs.getCustomerID());
        // A fresh start screen now goes to sign-in, showing the saved session is gone.
        assertEquals(LoginTabActivity.class.getName(), nextScreen(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));
    }

    @Test
    public void withoutAPositionStep1AndProfileWaitForTheLocation() throws Exception {
        MenuActivity home = openHome(false);
        // The permission request is kept so it can be answered later with its own request code and
        // permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Takes the intent Robolectric records for the permission prompt so the null check below
        // sees only the taps.
        TestSupport.nextIntent(home); // the platform's permission prompt
        list(home, R.id.rvFuelTypes).getChildAt(0).performClick();
        list(home, R.id.rvVehicles).getChildAt(0).performClick();
        home.findViewById(R.id.menu_profile).performClick();
        // None of the fuel, vehicle or profile taps starts a screen or shows a dialog; home shows
        // the no-location toast instead.
        assertNull(TestSupport.nextIntent(home));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(home.getString(R.string.home_no_location), ShadowToast.getTextOfLatestToast());

        // The position is set before the grant is reported, so home finds a location when it
        // handles the grant.
        locate();
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("6.4474", prefs.getStringValue("pickup_latitude"));
        list(home, R.id.rvFuelTypes).getChildAt(0).performClick();
        // Once the position is known, the same fuel-type tap opens step 1.
        assertEquals(AddDestinationActivity.class.getName(), nextScreen(home));
    }
}
