/*
 * Tests step 1 of ordering, where extra drops are added to a trip. home signs in through the API
 * and writes the session, coordinates and pickup address into preferences. It then opens home from
 * the splash screen, and stepOne taps the first fuel type to reach AddDestinationActivity, kept in
 * step. A drop comes either from a place search in a dialog or from a saved contact returned by
 * ContactsActivity. Drops appear in the step's list, where they can be edited or removed before
 * Next opens checkout and booking. The contacts tests also use API, PICKUP, home and customerId.
 */
package com.rentalix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.rentalix.customer.Activities.AddDestinationActivity;
import com.rentalix.customer.Activities.CheckoutActivity;
import com.rentalix.customer.Activities.ContactsActivity;
import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.Activities.SplashScreenActivity;
import com.rentalix.customer.ModelClass.LoginApi.SignIn;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultiDrop;
import com.rentalix.customer.Service.APIServiceFactory;
import com.rentalix.customer.Service.ApiService;
import com.rentalix.customer.Utils.LoginPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Step 1 adds more drops (place search, saved contacts), edits and removes them, and books them. */
@RunWith(RobolectricTestRunner.class)
public class DropsTest {
    /**
     * Service built by the app's own factory, so setup and checks go through the app's request and
     * model classes.
     */
    static final ApiService API = APIServiceFactory.getApiService();

    static final String PICKUP = "12 Admiralty Way, Lekki Phase 1, Lagos";

    /** Signed in as Ada (saved session, with the pickup that home saved before); the start opens home. */
    static MenuActivity home(String pickup) throws Exception {
        TestSupport.server();
        // Signs in through the API rather than the login screen; the values saved below are what
        // the splash screen finds before it opens home.
        SignIn.ResData ada = API.SignInProcess("ada@example.com", "secret123", "1", "d1", "").execute().body().getResData();
        LoginPrefManager prefs = TestSupport.prefs();
        prefs.setStringValue("Lang", "en");
        prefs.setStringValue("lang_postion", "1");
        prefs.setCustomerID(ada.getCustomerId());
        prefs.setStringValue("user_id", "ada@example.com");
        prefs.setUserDetails(ada);
        // Pickup and current location share the same coordinates; callers vary only the pickup
        // address text.
        for (String key : new String[]{"pickup", "current"}) {
            prefs.setStringValue(key + "_latitude", "6.4474");
            prefs.setStringValue(key + "_longitude", "3.4723");
        }
        prefs.setStringValue("pickup_address", pickup);
        MenuActivity home = TestSupport.openNext(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        RecyclerView fuelTypes = home.findViewById(R.id.rvFuelTypes);
        // Home counts as ready once all three fuel types are shown and a positive max quantity has
        // been saved.
        TestSupport.idleUntil(() -> fuelTypes.getChildCount() == 3 && prefs.getMaxQuantity() > 0);
        return home;
    }

    /**
     * Id of the first search result for the query, as seen by the signed-in customer; a query with
     * no results makes get(0) throw.
     */
    static String customerId(String search) throws Exception {
        String me = TestSupport.prefs().getCustomerID();
        return API.searchconatct(search, me).execute().body().getResData().getSearchResults().get(0).getId();
    }

    /**
     * Step-1 screen under test, set by stepOne and read by every helper below.
     */
    private AddDestinationActivity step;

    private void stepOne(String pickup) throws Exception {
        MenuActivity home = home(pickup);
        ((RecyclerView) home.findViewById(R.id.rvFuelTypes)).getChildAt(0).performClick();
        step = TestSupport.openNext(home);
    }

    /**
     * Presses add_more, chooses an option and confirms. For the address option the latest dialog
     * is the drop form; the contacts option starts an activity instead, so its return value goes
     * unused.
     */
    private Dialog addDropBy(int option) {
        step.findViewById(R.id.add_more).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(option).performClick();
        choice.findViewById(R.id.btn_choose).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void pickPlace(Dialog dialog, String query, String address) throws InterruptedException {
        AutoCompleteTextView field = dialog.findViewById(R.id.drop_location);
        field.setText(query);
        // Robolectric filters on the calling thread; the platform does it on its filter thread.
        Filter filter = ((Filterable) field.getAdapter()).getFilter();
        // Joining before idling makes sure the filter request has been made before the wait for
        // suggestions starts.
        Thread filterThread = new Thread(() -> filter.filter(query));
        filterThread.start();
        filterThread.join();
        TestSupport.idleUntil(() -> field.getAdapter().getCount() > 0);
        // Fires the item-click listener for the first suggestion directly. The text becomes the
        // resolved address only after place details arrive; when they fail, as in the last test,
        // it stays at the query "yaba".
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        TestSupport.idleUntil(() -> field.getText().toString().equals(address));
    }

    /**
     * Fills the four recipient fields and presses verify, which either adds or updates a drop in
     * the list, or sets errors on the dialog's input layouts.
     */
    private static void fill(Dialog dialog, String name, String phone, String landmark, String pincode) {
        ((EditText) dialog.findViewById(R.id.receipt_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.recipient_no)).setText(phone);
        ((EditText) dialog.findViewById(R.id.drop_note_txv)).setText(landmark);
        ((EditText) dialog.findViewById(R.id.recipient_pincode)).setText(pincode);
        dialog.findViewById(R.id.btn_verify).performClick();
    }

    /**
     * Runs pending work, then lays the list out at 1000 by 2000 so its rows exist as views; each
     * call lays out again, so the rows reflect changes made since the last call.
     */
    private RecyclerView drops() {
        RecyclerView list = step.findViewById(R.id.list_drops);
        TestSupport.idleUntil(() -> true);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private String row(int position, int view) {
        return ((TextView) drops().getChildAt(position).findViewById(view)).getText().toString();
    }

    @Test
    public void addsDropsFromPlaceSearchAndContactsAndBooksThem() throws Exception {
        stepOne(PICKUP);
        String me = TestSupport.prefs().getCustomerID();
        // Saves a contact through the API first, so the contacts screen opened later has one row
        // to choose.
        API.addcontact(me, customerId("bola")).execute();

        Dialog byAddress = addDropBy(R.id.adress);
        pickPlace(byAddress, "yaba", "Herbert Macaulay Way, Yaba, Lagos, Nigeria");
        fill(byAddress, "Tunde Bakare", "8012345678", "Near the market", "101212");
        assertEquals("Herbert Macaulay Way, Yaba, Lagos, Nigeria", row(0, R.id.drop_location));

        addDropBy(R.id.contacts);
        // The step starts ContactsActivity for a result. The test builds that activity from the
        // recorded intent and feeds its result code and intent back to step by hand with
        // receiveResult.
        ShadowActivity.IntentForResult forContacts = shadowOf(step).getNextStartedActivityForResult();
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, forContacts.intent).setup().get();
        RecyclerView saved = contacts.findViewById(R.id.contact_list_recycler);
        TestSupport.idleUntil(() -> saved.getAdapter() != null);
        saved.measure(0, 0);
        saved.layout(0, 0, 1000, 2000);
        saved.getChildAt(0).performClick();
        contacts.findViewById(R.id.cselect_btn).performClick();
        shadowOf(step).receiveResult(forContacts.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        // The chosen contact becomes the second drop, at the contact's saved address.
        assertEquals(2, drops().getAdapter().getItemCount());
        assertEquals("5 Awolowo Road, Ikoyi, Lagos", row(1, R.id.drop_location));

        // Editing opens the drop form prefilled with the contact's first name only. Saving it
        // updates row 1 in place; the later count of 1 after one removal shows no row was added.
        drops().getChildAt(1).findViewById(R.id.edit_location).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Bola", ((EditText) edit.findViewById(R.id.receipt_name)).getText().toString());
        fill(edit, "Bola Adeyemi", "8057654321", "Blue gate", "101233");
        assertEquals("Blue gate", row(1, R.id.drop_land_mark));

        drops().getChildAt(0).findViewById(R.id.remove_location).performClick();
        assertEquals(1, drops().getAdapter().getItemCount());

        // Next opens checkout, and quantity, the first payment method and Book Now complete the
        // booking. trip_id in preferences becomes non-empty once the booking has been made.
        step.findViewById(R.id.next_btn).performClick();
        CheckoutActivity checkout = TestSupport.openNext(step);
        ((EditText) checkout.findViewById(R.id.etQuantity)).setText("1");
        RecyclerView payments = checkout.findViewById(R.id.rvPayments);
        TestSupport.idleUntil(() -> payments.getAdapter() != null && payments.getAdapter().getItemCount() > 0);
        payments.measure(0, 0);
        // Lays out the payments list so its rows exist before the first one is tapped.
        payments.layout(0, 0, 2000, 300);
        payments.getChildAt(0).performClick();
        checkout.findViewById(R.id.book_now).performClick();
        LoginPrefManager prefs = TestSupport.prefs();
        TestSupport.idleUntil(() -> !prefs.getStringValue("trip_id").isEmpty());

        // The booked trip has two drops although only one remained in the list: entry 0 has the
        // pickup address, and entry 1 has the contact's drop with the edited recipient name.
        List<MultiDrop> booked = API.getmultipledropdetails(me, prefs.getStringValue("trip_id")).execute().body().getTripDetails().getMultiDrop();
        assertEquals(2, booked.size());
        assertEquals(PICKUP, booked.get(0).getDropLocAdd());
        assertEquals("5 Awolowo Road, Ikoyi, Lagos", booked.get(1).getDropLocAdd());
        assertEquals("Bola Adeyemi", booked.get(1).getRecName());
    }

    @Test
    public void dropAtThePickupOrWithAShortNumberIsRefused() throws Exception {
        // The pickup is set to the exact address the ikoyi search resolves to, so that drop
        // matches the pickup and verify puts same_loc_error on the location field.
        stepOne("Awolowo Road, Ikoyi, Lagos, Nigeria");
        Dialog dialog = addDropBy(R.id.adress);
        pickPlace(dialog, "ikoyi", "Awolowo Road, Ikoyi, Lagos, Nigeria");
        fill(dialog, "Tunde Bakare", "8012345678", "Near the market", "101212");
        assertEquals(step.getString(R.string.same_loc_error), ((TextInputLayout) dialog.findViewById(R.id.drop_location_input)).getError());

        // A different place clears the location error. The five-digit phone then fails the
        // minimum-length check, reported on the phone layout instead.
        pickPlace(dialog, "surulere", "Adeniran Ogunsanya Street, Surulere, Lagos, Nigeria");
        fill(dialog, "Tunde Bakare", "80123", "Near the market", "101212");
        assertNull(((TextInputLayout) dialog.findViewById(R.id.drop_location_input)).getError());
        assertEquals(step.getString(R.string.receiver_phone_min), ((TextInputLayout) dialog.findViewById(R.id.receipt_no_input_layout)).getError());

        TextInputLayout location = dialog.findViewById(R.id.drop_location_input);
        // The next request on that place path fails with status 500, so the pick keeps the query
        // text, the location layout gets an error, and verify refuses it with location_error.
        TestSupport.failNext("api/places/pl5", 500);
        pickPlace(dialog, "yaba", "yaba");
        TestSupport.idleUntil(() -> location.getError() != null);
        fill(dialog, "Tunde Bakare", "8012345678", "Near the market", "101212");
        assertEquals(step.getString(R.string.location_error), location.getError());
        // None of the three attempts left a drop in the list.
        assertEquals(0, drops().getAdapter().getItemCount());
    }
}
