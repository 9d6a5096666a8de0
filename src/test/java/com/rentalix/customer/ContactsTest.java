/*
 * Drives the contacts screens from a freshly opened, signed-in home screen. Each test reaches
 * ContactsActivity or SelectContactActivity from the menu, or builds one directly, then checks the
 * list, the latest toast and whether the screen finishes. Searching and adding go through search
 * and add. Those helpers use the search screen's text field, its OK button, the first result row
 * and the add button. Each result is read from the latest toast, so every step waits on the exact
 * toast text. Contacts added earlier in a test show up on later screens, so a second add of the
 * same customer is refused.
 */
package com.rentalix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.Activities.ContactsActivity;
import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.Activities.SelectContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Saved contacts, listed and deleted; other customers searched and added. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Home screen opened before each test, with pickup_address set to DropsTest.PICKUP; fromMenu
     * taps its menu items.
     */
    private MenuActivity home;

    @Before
    public void openHome() throws Exception {
        // Reuses the drops tests' sign-in, which opens home through the splash screen and waits
        // for fuel types and quantity limits to load.
        home = DropsTest.home(DropsTest.PICKUP);
    }

    /**
     * Taps a menu entry on home and returns the activity it starts, typed as the caller's
     * assignment asks.
     */
    private <T extends Activity> T fromMenu(int item) {
        home.findViewById(item).performClick();
        return TestSupport.openNext(home);
    }

    /**
     * Waits for an adapter, then measures and lays the list out at 1000 by 2000 so the
     * RecyclerView creates its rows; without a layout pass getChildAt returns null even when the
     * adapter holds items.
     */
    private static RecyclerView shown(RecyclerView list) {
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Each call opens a new search screen from the menu, so repeated searches start from a clean
     * screen rather than reusing one.
     */
    private SelectContactActivity search(String text) {
        SelectContactActivity search = fromMenu(R.id.menu_search_drops);
        ((EditText) search.findViewById(R.id.search_edt_text)).setText(text);
        search.findViewById(R.id.searchok).performClick();
        return search;
    }

    /**
     * Selects the first result row, presses add and treats the step as done only once the latest
     * toast equals expectedToast exactly.
     */
    private static void add(SelectContactActivity search, String expectedToast) {
        shown(search.findViewById(R.id.selectcontact_list_recycler)).getChildAt(0).performClick();
        search.findViewById(R.id.update_btn).performClick();
        TestSupport.idleUntil(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addsACustomerFoundBySearchThenDeletesIt() {
        ContactsActivity contacts = fromMenu(R.id.menu_contacts);
        // The list loads asynchronously; the empty message appearing shows the load finished with
        // no contacts. Opened from the menu, the select button stays hidden.
        TestSupport.idleUntil(() -> contacts.findViewById(R.id.nocontact).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, contacts.findViewById(R.id.cselect_btn).getVisibility());

        SelectContactActivity search = search("bola");
        add(search, "Contact added successfully.");
        assertTrue(search.isFinishing());

        ContactsActivity list = fromMenu(R.id.menu_contacts);
        RecyclerView saved = shown(list.findViewById(R.id.contact_list_recycler));
        // The saved row shows the name as one word, with no space between its parts.
        assertEquals("BolaAdeyemi", ((TextView) saved.getChildAt(0).findViewById(R.id.contact_item_name)).getText().toString());
        // Deleting asks for confirmation first; only the AlertDialog's positive button performs
        // it, after which the toast and the empty message follow.
        saved.getChildAt(0).findViewById(R.id.imv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> "Contact deleted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.idleUntil(() -> list.findViewById(R.id.nocontact).getVisibility() == View.VISIBLE);
        assertEquals(0, saved.getAdapter().getItemCount());
    }

    @Test
    public void searchAndAddErrors() {
        // A query with no match shows the no-results view; pressing add with nothing selected then
        // only gives a toast.
        SelectContactActivity none = search("nobody");
        TestSupport.idleUntil(() -> none.findViewById(R.id.snocontact).getVisibility() == View.VISIBLE);
        none.findViewById(R.id.update_btn).performClick();
        TestSupport.idleUntil(() -> "Please select a customer to add.".equals(ShadowToast.getTextOfLatestToast()));

        add(search("bola"), "Contact added successfully.");
        // The second add of the same customer is refused with a toast, and unlike a successful add
        // the search screen stays open.
        SelectContactActivity again = search("bola");
        add(again, "This customer is already in your contacts.");
        assertFalse(again.isFinishing());

        // A customer at the pickup address is added, but not handed back as a drop.
        TestSupport.prefs().setStringValue("pickup_address", "22 Allen Avenue, Ikeja, Lagos");
        // The toast is same_loc_error instead of the success text, and the screen is not finished.
        SelectContactActivity atPickup = search("chidi");
        add(atPickup, RuntimeEnvironment.getApplication().getString(R.string.same_loc_error));
        assertFalse(atPickup.isFinishing());
    }

    @Test
    public void choosingASavedContactAsADrop() throws Exception {
        // Saves the contact through the API so the screen opened next has one row. The from_page
        // extra set to drops is the mode where select is used.
        DropsTest.API.addcontact(TestSupport.prefs().getCustomerID(), DropsTest.customerId("chidi")).execute();
        Intent forDrop = new Intent(home, ContactsActivity.class).putExtra("from_page", "drops");
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, forDrop).setup().get();
        contacts.findViewById(R.id.cselect_btn).performClick();
        assertEquals("Please Select atleast one contact", ShadowToast.getTextOfLatestToast());

        // The pickup is changed so the chosen contact's address matches it; select is then refused
        // with same_loc_error and the screen stays open.
        TestSupport.prefs().setStringValue("pickup_address", "22 Allen Avenue, Ikeja, Lagos");
        shown(contacts.findViewById(R.id.contact_list_recycler)).getChildAt(0).performClick();
        contacts.findViewById(R.id.cselect_btn).performClick();
        assertEquals(contacts.getString(R.string.same_loc_error), ShadowToast.getTextOfLatestToast());
        assertFalse(contacts.isFinishing());
    }
}
