/*
 * Second step of a parcel booking. It shows categories and their products for one vehicle, tracks
 * the chosen category and product, and sends the chosen product's quantity, price and delivery
 * charge to CheckoutActivity. onCreate relies on its call order. initView must run before
 * prepareCategories, which uses next_btn and rvCategory. getBundleDetails must run before
 * accessCategory, which sends vehicleId. The adapter stores product quantities on the product
 * objects in parcelCategories. Every selection change clears those quantities, and the Next button
 * reads them back.
 */
package com.rentalix.customer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.Adapters.ParcelCategoryAdapter;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.ParcelCategory.ParcelCategories;
import com.rentalix.customer.ModelClass.ParcelCategory.ParcelCategoryOutput;
import com.rentalix.customer.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCategoryActivity extends LocalizationActivity {

    RecyclerView rvCategory;
    ArrayList<ParcelCategories> parcelCategories;
    ParcelCategoryAdapter parcelCategoryAdapter;
    Button next_btn;
    /**
     * An empty string means nothing is selected. The Next button refuses to continue while
     * selectedProductId is empty.
     */
    String selectedCategoryId = "", selectedProductId = "";
    /**
     * These drop-off values default to empty strings, so missing extras are passed on to checkout
     * as empty strings rather than null.
     */
    String zipCode = "";
    String landmark = "";
    String dropAddress = "";
    String dropLatitude = "";
    String dropLongitude = "";
    String vehicleId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        initView();
        getBundleDetails();
        // The adapter is created before the request, so the request's callback always has an
        // adapter to fill.
        prepareCategories();
        accessCategory();
    }

    private void getBundleDetails() {

        Bundle bundle = getIntent().getExtras();

        if(bundle != null){
            zipCode = bundle.getString("zipCode","");
            landmark = bundle.getString("landmark","");
            dropAddress = bundle.getString("dropAddress","");
            dropLatitude = bundle.getString("dropLatitude","");
            dropLongitude = bundle.getString("dropLongitude","");
            vehicleId = bundle.getString("vehicleId","");
        }

    }

    private void accessCategory() {

        if (circularProgressBar != null) circularProgressBar.show();
        // The list is requested for the stored language position and the vehicle id. The vehicle
        // id is empty if no extras arrived.
        apiService.getParcelCategories(loginPrefManager.getStringValue("lang_postion"),vehicleId).enqueue(new Callback<ParcelCategoryOutput>() {
            @Override
            public void onResponse(Call<ParcelCategoryOutput> call, Response<ParcelCategoryOutput> response) {
                if (circularProgressBar != null) circularProgressBar.dismiss();

                // A null body or null category list leaves the screen empty, with no message.
                if(response.body() != null){
                    if(response.body().getCategories() != null){
                        parcelCategories = response.body().getCategories();
                        parcelCategoryAdapter.setCategories(parcelCategories);
                    }
                }
            }

            @Override
            public void onFailure(Call<ParcelCategoryOutput> call, Throwable t) {
                if (circularProgressBar != null) circularProgressBar.dismiss();
            }
        });
    }

    private void prepareCategories() {

        parcelCategoryAdapter = new ParcelCategoryAdapter(SelectCategoryActivity.this, new ParcelCategoryAdapter.CategoryListener() {
            @Override
            public void onCategorySelected(int position) {

                // Changing category hides Next and forgets the product, so the user must pick a
                // product again.
                next_btn.setVisibility(View.GONE);
                selectedProductId = "";

                // Quantities are wiped across every category, so a quantity typed for another
                // category's product cannot reach checkout.
                for (int i = 0; i < parcelCategories.size(); i++) {
                    for (int j = 0; j < parcelCategories.get(i).getProducts().size(); j++) {
                        parcelCategories.get(i).getProducts().get(j).setProduct_quantity("");
                    }
                }

                // position indexes parcelCategories directly. For example, position 2 selects the
                // third category returned by the server.
                selectedCategoryId = parcelCategories.get(position).getCategory_id();
                // The list is passed in again so the cleared quantities are redrawn before the new
                // category is marked.
                parcelCategoryAdapter.setCategories(parcelCategories);
                parcelCategoryAdapter.setSelectedCategory(parcelCategories.get(position).getCategory_id());
            }

            @Override
            public void onProductSelected(int position) {

                next_btn.setVisibility(View.VISIBLE);

                // Switching product also clears every quantity, so only the newly chosen product
                // can carry one.
                for (int i = 0; i < parcelCategories.size(); i++) {
                    for (int j = 0; j < parcelCategories.get(i).getProducts().size(); j++) {
                        parcelCategories.get(i).getProducts().get(j).setProduct_quantity("");
                    }
                }

                // Here position counts within the selected category's products, not the whole
                // list. For example, if the selected category is at index 1, position 0 gives that
                // category's first product.
                for (int i = 0; i < parcelCategories.size(); i++) {
                    if(parcelCategories.get(i).getCategory_id().equals(selectedCategoryId)){
                        selectedProductId = parcelCategories.get(i).getProducts().get(position).getProduct_id();
                        break;
                    }
                }

                parcelCategoryAdapter.setSelectedProduct(selectedProductId);
            }
        });
        rvCategory.setAdapter(parcelCategoryAdapter);
    }

    private void initView() {
        initializeToolbar();

        next_btn = findViewById(R.id.next_btn);
        rvCategory = findViewById(R.id.rvCategory);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));

        // Starting with an empty list lets the selection loops and Next button run before the
        // response arrives.
        parcelCategories = new ArrayList<>();

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!selectedProductId.isEmpty()){

                    String productQuantity = "";

                    // Finds the selected category, then the selected product within it. The inner
                    // break stops at the product, and the outer break stops after the one matching
                    // category.
                    for (int i = 0; i < parcelCategories.size(); i++) {
                        if(parcelCategories.get(i).getCategory_id().equals(selectedCategoryId)){
                            for (int j = 0; j < parcelCategories.get(i).getProducts().size(); j++) {
                                if(parcelCategories.get(i).getProducts().get(j).getProduct_id().equals(selectedProductId)){
                                    productQuantity = parcelCategories.get(i).getProducts().get(j).getProduct_quantity();
                                    break;
                                }
                            }
                            break;
                        }
                    }

                    // The quantity comes from the product model, and a null or empty value blocks
                    // checkout.
                    if(productQuantity != null && !productQuantity.isEmpty()){

                        String productPrice = "";
                        String deliveryPrice = "";

                        // Repeats the same lookup to read the product price and delivery charge
                        // for the chosen product.
                        for (int i = 0; i < parcelCategories.size(); i++) {
                            if(parcelCategories.get(i).getCategory_id().equals(selectedCategoryId)){
                                for (int j = 0; j < parcelCategories.get(i).getProducts().size(); j++) {
                                    if(parcelCategories.get(i).getProducts().get(j).getProduct_id().equals(selectedProductId)){
                                        productPrice = parcelCategories.get(i).getProducts().get(j).getProduct_price();
                                        deliveryPrice = parcelCategories.get(i).getProducts().get(j).getDelivery_charge();
                                        break;
                                    }
                                }
                                break;
                            }
                        }

                        Intent intent = new Intent(SelectCategoryActivity.this, CheckoutActivity.class);
                        intent.putExtra("selectedCategoryId", selectedCategoryId);
                        intent.putExtra("selectedProductId", selectedProductId);
                        intent.putExtra("selectedProductQuantity", productQuantity);
                        intent.putExtra("zipCode", zipCode);
                        intent.putExtra("landmark", landmark);
                        intent.putExtra("dropAddress", dropAddress);
                        intent.putExtra("dropLatitude", dropLatitude);
                        intent.putExtra("dropLongitude", dropLongitude);
                        intent.putExtra("productPrice", productPrice);
                        intent.putExtra("deliveryPrice", deliveryPrice);
                        intent.putExtra("vehicleId", vehicleId);
                        // multi_drop is copied from the incoming intent as is, so it may be null
                        // if the previous step did not send it.
                        intent.putExtra("multi_drop", getIntent().getStringExtra("multi_drop"));
                        startActivity(intent);
                    }else{
                        Toast.makeText(getApplicationContext(), "enter product quantity to proceed", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "select product to proceed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initializeToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // The title is cleared so that only the custom toolbar text view, showing the step label,
        // is visible.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView toolbar_text = findViewById(R.id.toolbartext);
        toolbar_text.setText(getResources().getString(R.string.step_2));
        // Arabic uses the mirrored back arrow; every other language uses the default one.
        if (LanguageSetting.getLanguage().equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ar_back_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
