/*
 * Lets the customer search their contacts by text through the API, pick one from the result list
 * and return that contact's address, coordinates, name and mobile to the calling screen with
 * result code 321. The search button fills the RecyclerView. The adapter reports a tapped row
 * through contactInfo, which sets the id, address, lat, lonit, name and mob fields that both the
 * select and update buttons read later. The select button returns the contact at once. The update
 * button first registers it through the add-contact call and returns it only on a 200 reply. Both
 * refuse when the contact's address matches the stored pickup address.
 */
package com.rentalix.customer.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.Adapters.SearchContactAdapter;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.Addcontact;
import com.rentalix.customer.ModelClass.SearchContacts.SearchResp;
import com.rentalix.customer.ModelClass.SearchContacts.SearchResult;
import com.rentalix.customer.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectContactActivity extends LocalizationActivity implements SearchContactAdapter.SearchContDetails {
    EditText search_edt_text;
    Button update_btn,searchok,select_btn;
    List<SearchResult> searchResultList;
    RecyclerView selectcontact_list_recycler;
    Toolbar selectcontact_toolbar;
    TextView selectcontact_toolbar_text;
    SearchContactAdapter searchContactAdapter;
    TextView hint_text;
    LinearLayout snocontact;
    /**
     * Normalised copies of the contact and pickup addresses for the select button; the
     * lowecaseadress pair below does the same job inside the add-contact reply.
     */
    String adresscomma="";
    String padresscomma="";
    String pick_adress = "";
    String lowecaseadress="";
    String plowecaseadress="";
    /**
     * Selection state written only by contactInfo: until a row is tapped these stay empty strings
     * and lat/lonit stay null.
     */
    String id = "",address = "",name="",mob="";
    Double lat,lonit;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        search_edt_text = findViewById(R.id.search_edt_text);
        update_btn=findViewById(R.id.update_btn);
        select_btn=findViewById(R.id.select_btn);
        searchok = findViewById(R.id.searchok);
        snocontact=findViewById(R.id.snocontact);
        hint_text=findViewById(R.id.hint_text);
        selectcontact_list_recycler = findViewById(R.id.selectcontact_list_recycler);
        // Read once when the screen opens, so both address checks compare against the pickup
        // address stored at that moment.
        pick_adress = loginPrefManager.getStringValue("pickup_address");
        Intilizetoolbarview();
        search_edt_text.setOnClickListener(v->showKeyboard());
        update_btn.setOnClickListener(v->{
            // Sends the selected contact's id, which is still empty if no row has been tapped.
            Addcontact(id);
        });
        searchok.setOnClickListener(v -> getsearchcontacts());
        select_btn.setOnClickListener(v->{
            Log.e("address2", "-" + address);
            Log.e("pickup_address2", "-" + loginPrefManager.getStringValue("pickup_address"));
            // The regex strips one trailing comma-and-space at the very end, then case is dropped,
            // so "12 Main St, " and "12 main st" compare as the same place.
            adresscomma = address.replaceAll(", $","");
            adresscomma = adresscomma.toLowerCase();
            padresscomma = pick_adress.replaceAll(", $","");
            padresscomma = padresscomma.toLowerCase();

            Log.e("lowecaseadress1", "-" + adresscomma);
            Log.e("lowecaseadress2", "-" + padresscomma);

            // A contact at the pickup location is rejected with a toast and the screen stays open.
            if (adresscomma.equals(padresscomma)) {
                showShortToastMessage(getString(R.string.same_loc_error));

            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("address", address);
                returnIntent.putExtra("lat", lat);
                returnIntent.putExtra("longit", lonit);
                returnIntent.putExtra("name", name);
                returnIntent.putExtra("mob", mob);
                // The caller reads result code 321 and these extra keys; lat and longit go in as
                // boxed Double values.
                setResult(321, returnIntent);
                finish();
            }
        });

    }

    private void Intilizetoolbarview() {
        selectcontact_toolbar = findViewById(R.id.selectcontact_app_bar);
        selectcontact_toolbar.setNavigationIcon(R.drawable.arrow);
        setSupportActionBar(selectcontact_toolbar);
        selectcontact_toolbar_text=findViewById(R.id.toolbartext);
        selectcontact_toolbar_text.setText(getResources().getString(R.string.nav_search));
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        if (LanguageSetting.getLanguage().equals("ar"))
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ar_back_arrow);
        else
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow);
        selectcontact_toolbar.setNavigationOnClickListener((v) -> onBackPressed());

    }

    /**
     * Sends the typed text and the customer ID to the search endpoint and, when the reply arrives,
     * shows either the result list or the no-contact view.
     */
    private void getsearchcontacts(){
        Log.e("size of history2", "-" + loginPrefManager.getCustomerID());
        try {
            apiService.searchconatct(search_edt_text.getText().toString(),loginPrefManager.getCustomerID()).enqueue(new Callback<SearchResp>() {

                @Override
                public void onResponse(Call<SearchResp> call, Response<SearchResp> response) {
                    try {
                        // A null body throws here and lands in the catch below, which shows the
                        // no-contact view; any code other than 200 leaves the views unchanged.
                        if(response.body().getHttpCode()==200){
                            hideKeyboard();
                            searchResultList = response.body().getResData().getSearchResults();
                            if (searchResultList.size() > 0){
                                // Always stores the first result's id, whichever row the user
                                // later taps.
                                loginPrefManager.setStringValue("Cus_contactIds",searchResultList.get(0).getId());
                                snocontact.setVisibility(View.GONE);
                                selectcontact_list_recycler.setVisibility(View.VISIBLE);
                                Log.e("size of history1", "-" + searchResultList.size());
                                // adding inbuilt divider line
                                try {
                                    selectcontact_list_recycler.setLayoutManager(new LinearLayoutManager(SelectContactActivity.this));
                                    // Each search builds a new adapter, so this check keeps a
                                    // divider from being added again on every search.
                                    if (selectcontact_list_recycler.getItemDecorationCount() == 0)
                                        selectcontact_list_recycler.addItemDecoration(new DividerItemDecoration(SelectContactActivity.this, DividerItemDecoration.VERTICAL));
                                    searchContactAdapter = new SearchContactAdapter(SelectContactActivity.this, searchResultList);
                                    selectcontact_list_recycler.setAdapter(searchContactAdapter);
                                    // Registers this activity as the adapter's listener so row
                                    // taps reach contactInfo.
                                    searchContactAdapter.setOnclick(SelectContactActivity.this);

                                } catch (Exception e) {
                                    Log.e("deduct view", e.getMessage());
                                }
                            }else {
                                selectcontact_list_recycler.setVisibility(View.GONE);
                                snocontact.setVisibility(View.VISIBLE);
                            }


                        }
                    }catch (Exception e){
                        // Covers a missing body or result list as well as adapter errors: the list
                        // is hidden and the empty state shown.
                        Log.e("Exception","in result/"+e.getMessage());
                        selectcontact_list_recycler.setVisibility(View.GONE);
                        snocontact.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<SearchResp> call, Throwable t) {
                    // Network or parse failure only shows a toast; the previous list, if any,
                    // stays visible.
                    showShortToastMessage(getString(R.string.error_api));

                }
            });
        }catch (Exception e){
            Log.e("Exception","in wallet istory"+e.getMessage());
        }
    }

    /**
     * Registers userId as a contact of the logged-in customer, then returns the selected contact
     * the same way as the select button, but only after the server answers 200.
     */
    private void Addcontact(String userId) {
        Log.e("size of history2", "-" + loginPrefManager.getCustomerID());
        try {
            apiService.addcontact(loginPrefManager.getCustomerID(),userId).enqueue(new Callback<Addcontact>() {

                @Override
                public void onResponse(Call<Addcontact> call, Response<Addcontact> response) {
                    try {
                        if(response.body().getHttpCode()==200){
                            // Repeats the same-location check after the server has already
                            // accepted the contact, so a rejected address is still saved on the
                            // server.
                            lowecaseadress = address.replaceAll(", $","").toLowerCase();
                            plowecaseadress = pick_adress.replaceAll(", $","").toLowerCase();
                            if (lowecaseadress.equals(plowecaseadress)){
                                showShortToastMessage(getString(R.string.same_loc_error));
                            }else{
                                showShortToastMessage(response.body().getMsg());

                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("address", address);
                                returnIntent.putExtra("lat", lat);
                                returnIntent.putExtra("longit", lonit);
                                returnIntent.putExtra("name", name);
                                returnIntent.putExtra("mob", mob);
                                setResult(321, returnIntent);
                                finish();

                            }
                        }else if(response.body().getHttpCode()== 400){
                            showShortToastMessage(response.body().getMsg());
                        }
                    }catch (Exception e){
                        Log.e("Exception","in result/"+e.getMessage());

                    }

                }

                @Override
                public void onFailure(Call<Addcontact> call, Throwable t) {
                    showShortToastMessage(getString(R.string.error_api));

                }
            });
        }catch (Exception e){
            Log.e("Exception","in wallet istory"+e.getMessage());
        }
    }

    @Override
    public void contactInfo(String id,String address,double latit, double longit, String name, String mob) {
        this.id=id;
        this.address=address;
        this.lat=latit;
        this.lonit=longit;
        this.name=name;
        this.mob=mob;
    }

    /**
     * Hides the soft keyboard only if some view has focus; with no focused view it does nothing.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Requests the keyboard for the focused view; SHOW_IMPLICIT lets the system decline it.
     */
    private void showKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }



}
