/*
 * Lists the customer's saved contacts and lets the user pick one as a destination or delete one.
 * onCreate sets up the toolbar, which also starts the contact fetch, then reads the optional
 * "from_page" extra and wires the select button. The adapter calls addressselected to record the
 * chosen contact's address, coordinates, name and number. It calls deleteAddress to ask for
 * confirmation before apiForDelete removes the contact on the server. The select button returns
 * the recorded choice with result code 341, and page type "menu" hides that button.
 */
package com.rentalix.customer.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.Adapters.ContactListAdapater;
import com.rentalix.customer.CustomDialogView.AddLocationDetailsDialog;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.ContactList.ContactDetail;
import com.rentalix.customer.ModelClass.ContactList.ContactListResp;
import com.rentalix.customer.ModelClass.deleteContactReq;
import com.rentalix.customer.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsActivity extends LocalizationActivity implements ContactListAdapater.AddLocationInterface {

    Toolbar contact_toolbar;
    TextView contact_toolbar_text, mobile_error_txt, hintno_text;
    RecyclerView contacts_recycler;
    Button cselect_btn;
    ContactListAdapater contactListAdapater;
    List<ContactDetail> contactDetailList;
    LinearLayout nocontact;
    /**
     * These hold the contact last picked through addressselected. An empty address means nothing
     * has been picked yet, which the select button checks.
     */
    String address = "";
    String Reciver_name = "";
    String Receiver_no = "";

    /**
     * Passed to the adapter and used to decide whether the select button shows; it stays empty
     * when the intent has no "from_page" extra.
     */
    private String pageType = "";
    double latitude, longitude;
    private AddLocationDetailsDialog.AddLocationInterface locationInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        Intilizetoolbarview();
        if (getIntent().hasExtra("from_page")) {
            pageType = getIntent().getStringExtra("from_page");
        }
        nocontact = findViewById(R.id.nocontact);
        cselect_btn = findViewById(R.id.cselect_btn);
        hintno_text = findViewById(R.id.hintno_text);
        contacts_recycler = findViewById(R.id.contact_list_recycler);
        contacts_recycler.setHasFixedSize(true);
        contacts_recycler.setLayoutManager(new LinearLayoutManager(this));
        contacts_recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Refuses to return when no contact was picked, or when the picked address equals the
        // stored pickup address. Otherwise it returns the choice and closes.
        cselect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if (!address.isEmpty()) {
                    if (address.equals(loginPrefManager.getStringValue("pickup_address"))) {
                        showShortToastMessage(getString(R.string.same_loc_error));
                    } else {
                        intent.putExtra("address", address);
                        intent.putExtra("lat", latitude);
                        intent.putExtra("longit", longitude);
                        intent.putExtra("name", Reciver_name);
                        intent.putExtra("mob", Receiver_no);
                        // Callers read the extras "address", "lat", "longit", "name" and "mob"
                        // under result code 341.
                        setResult(341, intent);
                        finish();
                    }
                } else {
                    showShortToastMessage("Please Select atleast one contact");
                }
            }
        });

        // With an empty page type, the button keeps the visibility set in the layout.
        if (!pageType.isEmpty()) {
            if (pageType.equals("menu")) {
                cselect_btn.setVisibility(View.GONE);
            } else {
                cselect_btn.setVisibility(View.VISIBLE);
            }
        }


    }


    /**
     * Configures the toolbar like the other screens, choosing the mirrored arrow for "ar".
     */
    private void Intilizetoolbarview() {
        contact_toolbar = findViewById(R.id.contact_app_bar);
        contact_toolbar.setNavigationIcon(R.drawable.arrow);
        setSupportActionBar(contact_toolbar);
        contact_toolbar_text = findViewById(R.id.toolbartext);
        contact_toolbar_text.setText(getResources().getString(R.string.nav_contacts));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayUseLogoEnabled(true);


        if( LanguageSetting.getLanguage().equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ar_back_arrow);
        }else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow);
        }


        // The fetch starts here, before onCreate looks up the list views. The callback arrives
        // later on the main thread, after those views have been assigned.
        getcontacts();
        contact_toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * Loads the customer's contacts and rebuilds the adapter each time it runs, so a call after a
     * delete replaces the whole list.
     */
    private void getcontacts() {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            Call<ContactListResp> getcontactslist = apiService.contactlist(loginPrefManager.getCustomerID());
            getcontactslist.enqueue(new Callback<ContactListResp>() {
                @Override
                public void onResponse(Call<ContactListResp> call, Response<ContactListResp> response) {
                    try {
                        circularProgressBar.dismiss();
                        // A reply with a code other than 200 leaves the list and the empty view as
                        // they were.
                        if (response.body().getHttpCode() == 200) {
                            contactDetailList = response.body().getContactDetails();
                            // An empty list shows the no-contact view and attaches no new adapter.
                            if (contactDetailList.size() > 0) {
                                nocontact.setVisibility(View.GONE);
                                contactListAdapater = new ContactListAdapater(ContactsActivity.this, contactDetailList, pageType);
                                contacts_recycler.setAdapter(contactListAdapater);
                                // Registers this activity so that taps in a row reach
                                // addressselected and deleteAddress.
                                contactListAdapater.setOnclick(ContactsActivity.this);

                            } else {
                                nocontact.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (Exception e) {
                        circularProgressBar.dismiss();
                        e.printStackTrace();
                        showShortToastMessage(getString(R.string.error_api));
                    }

                }

                @Override
                public void onFailure(Call<ContactListResp> call, Throwable t) {
                    circularProgressBar.dismiss();
                    showShortToastMessage(getString(R.string.error_api));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Overwrites the previous choice, so the last contact tapped is the one the select button
     * returns.
     */
    @Override
    public void addressselected(String address, double latitude, double longitude,
                                String username, String mobileno) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.Reciver_name = username;
        this.Receiver_no = mobileno;
    }


    /**
     * Asks for confirmation first. Only the positive button calls apiForDelete, passing along the
     * list and position the adapter supplied.
     */
    @Override
    public void deleteAddress(String contact_id, List<ContactDetail> contactDetails, int adapterPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ContactsActivity.this, R.style.MyDialogTheme);
        builder.setTitle("Alert!");
        builder.setMessage("Are you sure want to delete this contact?");
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                apiForDelete(contact_id, contactDetails, adapterPosition);
            }
        })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create();
        builder.show();
    }

    /**
     * Deletes the contact on the server. On code 200 it removes the row at adapterPosition from
     * the shared list and refreshes the adapter, then refetches the contacts.
     */
    private void apiForDelete(String contact_id, List<ContactDetail> contactDetails, int adapterPosition) {
        if (circularProgressBar != null) {
            circularProgressBar.show();
        }
        Call<deleteContactReq> deleteapi = apiService.deleteContact("" + loginPrefManager.getCustomerID(),
                "" + contact_id);
        deleteapi.enqueue(new Callback<deleteContactReq>() {
            @Override
            public void onResponse(Call<deleteContactReq> call, Response<deleteContactReq> response) {
                try {
                    circularProgressBar.dismiss();
                    if (response.body().getHttpCode() == 200) {
                        // The position must still be valid in contactDetails. An out-of-range
                        // index throws and is reported with the API error toast.
                        contactDetails.remove(adapterPosition);
                        contactListAdapater.notifyDataSetChanged();
                        Toast.makeText(ContactsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    // The refetch runs after any reply that reaches this line, including codes
                    // other than 200, so the list always reflects the server.
                    getcontacts();
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToastMessage(getString(R.string.error_api));
                }
            }

            // A network failure only dismisses the progress bar and logs the message, so the
            // contact stays in the list.
            @Override
            public void onFailure(Call<deleteContactReq> call, Throwable t) {
                circularProgressBar.dismiss();
                Log.e("failre", "" + t.getMessage());
            }
        });
    }
}
