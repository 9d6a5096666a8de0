/*
 * Sets up home's views, then starts four independent loads: the device location, the quantity
 * limits, the fuel types and the service list. Each load fills its own part of the screen from a
 * Retrofit callback. The service list selects its first entry, which in turn loads that service's
 * vehicles and subscription plans. Ordering fuel, opening the profile and opening a vehicle's fare
 * all require stored pickup coordinates, checked by hasPickupLocation. Subscribing keeps the
 * chosen plan and service in fields across the payment screen and saves the plan only when that
 * screen returns RESULT_OK with a result intent.
 */
package com.rentalix.customer.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.rentalix.customer.Adapters.VehicleCategoryAdapter;
import com.rentalix.customer.CustomDialogView.FareDetailsDialog;
import com.rentalix.customer.CustomViews.StartSnapHelper;
import com.rentalix.customer.CustomViews.SubscriptonSigletonData;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.LogoutApi.Logout;
import com.rentalix.customer.ModelClass.ProfileDataApi.ProfileData;
import com.rentalix.customer.ModelClass.SaveSubscription.SaveSubs;
import com.rentalix.customer.ModelClass.VehicelDetailsApi.FuelTypesModel;
import com.rentalix.customer.ModelClass.VehicelDetailsApi.FuelTypesOutputModel;
import com.rentalix.customer.ModelClass.VehicelDetailsApi.ServiceListModel;
import com.rentalix.customer.ModelClass.VehicelDetailsApi.ServiceListOutput;
import com.rentalix.customer.ModelClass.VehicelDetailsApi.SubscriptionList;
import com.rentalix.customer.ModelClass.VehicelDetailsApi.TaxiDetails;
import com.rentalix.customer.ModelClass.VehicelDetailsApi.TaxiSeater;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.GPSTracker;
import com.rentalix.customer.Utils.Vars;
import com.rentalix.customer.ViewpagerCard.CardItem;
import com.rentalix.customer.ViewpagerCard.CardPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home, the screen every path of the app comes back to: the pickup location, the fuel types to
 * order, the services with their vehicles and subscription plans, and the menu of the screens only
 * home opens.
 */
public class MenuActivity extends LocalizationActivity {

    /**
     * This request code is used for the location permission prompt. onRequestPermissionsResult
     * matches it before retrying updatePickupLocation.
     */
    private static final int LOCATION_REQUEST_CODE = 21;

    DrawerLayout drawer_layout;
    TextView pickup_address;
    RecyclerView rvFuelTypes, rvServices, rvVehicles;
    ViewPager subscription_pager;
    VehicleCategoryAdapter vehicleCategoryAdapter;
    /**
     * The server list in getServices replaces this one. selectService reads entries by position
     * from whichever list is current at that moment.
     */
    ArrayList<ServiceListModel> services = new ArrayList<>();
    /**
     * Both start empty and are set in selectService. The name is also sent with the vehicle
     * request and stored for the fare dialog.
     */
    String activeServiceId = "", activeServiceName = "";
    /** The plan being paid for and its service, kept until the payment screen answers. */
    CardItem subscribingItem;
    /**
     * This is copied from activeServiceId when subscribe runs. Switching the service tab while the
     * payment screen is open therefore does not change which service the plan is saved for.
     */
    String subscribingServiceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        drawer_layout = findViewById(R.id.drawer_layout);
        pickup_address = findViewById(R.id.pickup_address);
        subscription_pager = findViewById(R.id.subscription_pager);
        rvFuelTypes = findViewById(R.id.rvFuelTypes);
        rvFuelTypes.setLayoutManager(new LinearLayoutManager(this));
        rvFuelTypes.setNestedScrollingEnabled(false);
        rvServices = findViewById(R.id.rvServices);
        rvServices.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvVehicles = findViewById(R.id.rvVehicles);
        rvVehicles.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        new StartSnapHelper().attachToRecyclerView(rvVehicles);
        // The adapter starts with the still-empty list and id. selectService later pushes the
        // fetched list and the chosen id into it, and a tapped tab calls selectService with its
        // row position.
        vehicleCategoryAdapter = new VehicleCategoryAdapter(this, services, activeServiceId, this::selectService);
        rvServices.setAdapter(vehicleCategoryAdapter);
        initToolbar();
        initMenu();
        // The four loads that follow run in parallel, and their callbacks may arrive in any order.
        // Only the location step is synchronous.
        updatePickupLocation();
        getQuantityLimits();
        getFuelTypes();
        getServices();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // An empty title hides the action bar's own title. The visible title is the separate
        // toolbartext view.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.toolbartext)).setText(getString(R.string.home_title));
        toolbar.setNavigationIcon(R.drawable.ic_menu_home);
        toolbar.setNavigationContentDescription(R.string.home_menu);
        toolbar.setNavigationOnClickListener(v -> drawer_layout.openDrawer(GravityCompat.START));
    }

    private void initMenu() {
        // Only the profile entry checks the pickup location first. When no location is stored, the
        // drawer stays open, a toast is shown and a location refresh is tried.
        findViewById(R.id.menu_profile).setOnClickListener(v -> {
            if (hasPickupLocation()) {
                openFromMenu(new Intent(this, ProfileActivity.class));
            }
        });
        findViewById(R.id.menu_my_orders).setOnClickListener(v -> openFromMenu(new Intent(this, MyOrdersActivity.class)));
        findViewById(R.id.menu_schedule).setOnClickListener(v -> openFromMenu(new Intent(this, SchduleDeilveryActivity.class)));
        findViewById(R.id.menu_wallet).setOnClickListener(v -> openFromMenu(new Intent(this, WalletActivity.class)));
        // "menu" opens the saved contacts to manage them, without choosing one.
        findViewById(R.id.menu_contacts).setOnClickListener(v -> openFromMenu(new Intent(this, ContactsActivity.class).putExtra("from_page", "menu")));
        findViewById(R.id.menu_search_drops).setOnClickListener(v -> openFromMenu(new Intent(this, SelectContactActivity.class)));
        findViewById(R.id.menu_help).setOnClickListener(v -> openFromMenu(new Intent(this, HelpActivity.class)));
        findViewById(R.id.menu_contact_us).setOnClickListener(v -> openFromMenu(new Intent(this, ContactusActivity.class)));
        // Logout closes the drawer and starts the sign-out request. The sign-in screen opens only
        // if the server confirms.
        findViewById(R.id.menu_logout).setOnClickListener(v -> {
            drawer_layout.closeDrawer(GravityCompat.START);
            logout();
        });
    }

    private void openFromMenu(Intent intent) {
        drawer_layout.closeDrawer(GravityCompat.START);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does Back leave home.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ends the session on the server, then forgets the signed-in customer and opens the sign-in
     * screen in a new task.
     */
    private void logout() {
        showProgress();
        apiService.SignOutProcess(loginPrefManager.getCustomerID()).enqueue(new Callback<Logout>() {
            @Override
            public void onResponse(Call<Logout> call, Response<Logout> response) {
                dismissProgress();
                // Only a 200 answer clears the stored customer id and user_id. Any other answer
                // with a body leaves the customer signed in and shows the server's message, and a
                // null body shows nothing.
                if (response.body() != null && response.body().getHttpCode() == 200) {
                    loginPrefManager.setCustomerID("");
                    loginPrefManager.setStringValue("user_id", "");
                    Intent intent = new Intent(MenuActivity.this, LoginTabActivity.class);
                    // The new, cleared task removes home and everything behind it, so Back from
                    // the sign-in screen cannot reach a signed-out home.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if (response.body() != null) {
                    showShortToastMessage(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<Logout> call, Throwable t) {
                dismissProgress();
                showShortToastMessage(getString(R.string.error_api));
            }
        });
    }

    /**
     * Writes the device's position as the pickup (and current) location, with its address from the
     * Geocoder, or the coordinates when no address is found. Without a position the last one kept
     * stays.
     */
    private void updatePickupLocation() {
        // The prompt appears only when neither fine nor coarse location is granted. Either
        // permission alone is enough to go on and read the position.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
        } else {
            GPSTracker gpsTracker = new GPSTracker(getApplicationContext());
            // When the tracker cannot get a location, nothing is written, and the display below
            // falls back to the previously stored address.
            if (gpsTracker.canGetLocation()) {
                double latitude = gpsTracker.getLatitude();
                double longitude = gpsTracker.getLongitude();
                // The fallback text is the raw coordinates. For example, 6.5 and 3.4 become "6.5,
                // 3.4".
                String address = latitude + ", " + longitude;
                try {
                    // This asks for at most one result. An IOException, which Geocoder throws when
                    // its lookup cannot run, keeps the coordinate text.
                    List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                        address = addresses.get(0).getAddressLine(0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The same position is written as both pickup and current coordinates, stored as
                // strings built by concatenation.
                loginPrefManager.setStringValue("pickup_address", address);
                loginPrefManager.setStringValue("pickup_latitude", "" + latitude);
                loginPrefManager.setStringValue("pickup_longitude", "" + longitude);
                loginPrefManager.setStringValue("current_latitude", "" + latitude);
                loginPrefManager.setStringValue("current_longitude", "" + longitude);
            }
        }
        // This runs after either branch, including right after the permission request. An address
        // stored on an earlier visit is therefore shown while the prompt is open.
        if (!loginPrefManager.getStringValue("pickup_address").isEmpty()) {
            pickup_address.setText(loginPrefManager.getStringValue("pickup_address"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the fine-location permission given the order
        // requested. A denial leaves the stored pickup unchanged.
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            updatePickupLocation();
        }
    }

    /** Step 1 and the profile parse the pickup coordinates, so they open only once these are known. */
    private boolean hasPickupLocation() {
        // Only the latitude key is tested. An empty value means no position has been stored yet,
        // and a refresh is tried before returning false.
        if (loginPrefManager.getStringValue("pickup_latitude").isEmpty()) {
            showShortToastMessage(getString(R.string.home_no_location));
            updatePickupLocation();
            return false;
        }
        return true;
    }

    /** The order quantity limits that checkout checks come with the customer's profile. */
    private void getQuantityLimits() {
        // This runs with no progress indicator and fails silently, so the limits stay at whatever
        // was stored before.
        apiService.getProfileData(loginPrefManager.getCustomerID()).enqueue(new Callback<ProfileData>() {
            @Override
            public void onResponse(Call<ProfileData> call, Response<ProfileData> response) {
                if (response.body() != null && response.body().getHttpCode() == 200) {
                    loginPrefManager.setMinQuantity(response.body().getMin_value());
                    loginPrefManager.setMaxQuantity(response.body().getMax_value());
                }
            }

            @Override
            public void onFailure(Call<ProfileData> call, Throwable t) {
            }
        });
    }

    private void getFuelTypes() {
        apiService.getFuelTypes(loginPrefManager.getStringValue("lang_postion")).enqueue(new Callback<FuelTypesOutputModel>() {
            @Override
            public void onResponse(Call<FuelTypesOutputModel> call, Response<FuelTypesOutputModel> response) {
                // Every level of the answer is null-checked. Any gap leaves the list without an
                // adapter and with no message, whereas onFailure shows the error.
                if (response.body() != null && response.body().getHttpCode() == 200 && response.body().getResData() != null
                        && response.body().getResData().getFuelTypes() != null) {
                    ArrayList<FuelTypesModel> fuelTypes = response.body().getResData().getFuelTypes();
                    ArrayList<String[]> rows = new ArrayList<>();
                    for (FuelTypesModel fuelType : fuelTypes) {
                        // Each row holds the image URL, the name, and a price line built from
                        // home_fuel_price using the currency symbol, the product price and the
                        // delivery charge. This is the column order CatalogueAdapter binds.
                        rows.add(new String[]{fuelType.getFuel_image(), fuelType.getFuel_type_name(), getString(R.string.home_fuel_price,
                                loginPrefManager.getCurrencySymbole(), fuelType.getProduct_price(), fuelType.getDelivery_charge())});
                    }
                    // A tap maps the row position back into fuelTypes. The indexes match because
                    // rows was filled in the same loop order.
                    rvFuelTypes.setAdapter(new CatalogueAdapter(R.layout.item_fuel_type_home, rows, position -> orderFuel(fuelTypes.get(position))));
                }
            }

            @Override
            public void onFailure(Call<FuelTypesOutputModel> call, Throwable t) {
                showShortToastMessage(getString(R.string.error_api));
            }
        });
    }

    /** Step 1 with the chosen fuel type as the product; it goes on straight to checkout. */
    private void orderFuel(FuelTypesModel fuelType) {
        if (!hasPickupLocation()) {
            return;
        }
        Intent intent = new Intent(this, AddDestinationActivity.class);
        // The fuel type's id travels under the vehicleId key, alongside its name, prices and
        // image.
        intent.putExtra("vehicleId", fuelType.getId());
        intent.putExtra("fuelType", fuelType.getFuel_type_name());
        intent.putExtra("productPrice", fuelType.getProduct_price());
        intent.putExtra("deliveryPrice", fuelType.getDelivery_charge());
        intent.putExtra("fuelImage", fuelType.getFuel_image());
        startActivity(intent);
    }

    private void getServices() {
        apiService.getServiceList().enqueue(new Callback<ServiceListOutput>() {
            @Override
            public void onResponse(Call<ServiceListOutput> call, Response<ServiceListOutput> response) {
                // An empty list is treated like a failed load: the tabs stay empty and no message
                // is shown.
                if (response.body() != null && response.body().getHttpCode() == 200 && response.body().getResData() != null
                        && !response.body().getResData().isEmpty()) {
                    services = response.body().getResData();
                    // Selecting position 0 marks the first service and loads its vehicles and
                    // plans. The non-empty check above keeps this index valid.
                    selectService(0);
                }
            }

            @Override
            public void onFailure(Call<ServiceListOutput> call, Throwable t) {
                showShortToastMessage(getString(R.string.error_api));
            }
        });
    }

    /** Marks the tab and loads that service's vehicles and plans. */
    private void selectService(int position) {
        activeServiceId = services.get(position).getService_id();
        activeServiceName = services.get(position).getService_name();
        // The adapter is given the new list and id here, since services may have just been
        // replaced.
        vehicleCategoryAdapter.notifyDataSetChanged(services, activeServiceId);
        // The four empty strings are passed positionally as given. Only the language, the service
        // name and the service id vary.
        apiService.getVehicleList(loginPrefManager.getStringValue("lang_postion"), "", "", "", "", activeServiceName, activeServiceId)
                .enqueue(new Callback<TaxiDetails>() {
                    @Override
                    public void onResponse(Call<TaxiDetails> call, Response<TaxiDetails> response) {
                        if (response.body() != null && response.body().getHttpCode() == 200 && response.body().getResData() != null
                                && !response.body().getResData().isEmpty()) {
                            // Only the first entry of resData is used, for both the vehicles and
                            // the subscriptions.
                            List<TaxiSeater> taxiSeaters = response.body().getResData().get(0).getTaxiSeaters();
                            // A null vehicle list becomes an empty one, so showVehicles empties
                            // the row instead of looping over null.
                            if (taxiSeaters == null) {
                                taxiSeaters = new ArrayList<>();
                            }
                            showVehicles(taxiSeaters);
                            showSubscriptions(response.body().getResData().get(0).getSubscriptionList());
                        } else if (response.body() != null) {
                            showShortToastMessage(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<TaxiDetails> call, Throwable t) {
                        showShortToastMessage(getString(R.string.error_api));
                    }
                });
    }

    private void showVehicles(List<TaxiSeater> taxiSeaters) {
        ArrayList<String[]> rows = new ArrayList<>();
        for (TaxiSeater taxiSeater : taxiSeaters) {
            // The row columns are the image URL, the seat text, and the weight limit followed by a
            // space and the weight_unit text. For example, a limit of 500 gives "500 " plus that
            // text.
            rows.add(new String[]{taxiSeater.getVehicleNormalImg(), taxiSeater.getSeaters(),
                    taxiSeater.getWeightLimit() + " " + getString(R.string.weight_unit)});
        }
        // The lambda captures this call's taxiSeaters, so a tap maps into the same list the rows
        // were built from.
        rvVehicles.setAdapter(new CatalogueAdapter(R.layout.item_vehicle_home, rows, position -> {
            if (hasPickupLocation()) {
                // The fare card shows the service the vehicle belongs to.
                loginPrefManager.setStringValue("service_name", activeServiceName);
                new FareDetailsDialog(this, taxiSeaters.get(position)).show();
            }
        }));
    }

    private void showSubscriptions(ArrayList<SubscriptionList> subscriptionList) {
        // A null plan list is stored as empty. The shared instance keeps only the current
        // service's plans, replacing those from the previous selection.
        SubscriptonSigletonData.mGetInstance().setmTempList(subscriptionList == null ? new ArrayList<>() : subscriptionList);
        // A new adapter is built for each service, which drops the old cards. A card tap calls
        // subscribe with that card's item.
        CardPagerAdapter cardPagerAdapter = new CardPagerAdapter(this, this::subscribe);
        // The cards are built from the list read back from the shared instance, in the same order
        // it was stored.
        for (SubscriptionList plan : SubscriptonSigletonData.mGetInstance().getmTempList()) {
            cardPagerAdapter.addCardItem(new CardItem(plan.getSubscriptionName(), plan.getSubscriptionAmount(), plan.getSubscriptionDays(),
                    plan.getSubscriptionId(), plan.getSubscriptionKm(), plan.getSubscriptionWeight(), plan.getMaxSubscriptionCancelCount(),
                    plan.getSubscriptionMonth(), plan.getSubscriptionPayAmount(), plan.getPopupContent()));
        }
        subscription_pager.setAdapter(cardPagerAdapter);
    }

    /** The plan is paid by card first; it is saved only with the reference of a paid charge. */
    private void subscribe(CardItem cardItem) {
        // The plan is kept because the payment result arrives later in onActivityResult, where the
        // tapped card is no longer at hand.
        subscribingItem = cardItem;
        subscribingServiceId = activeServiceId;
        Intent intent = new Intent(this, PaymentActivity.class);
        // Only the pay amount goes to the payment screen. The rest of the plan stays in
        // subscribingItem.
        intent.putExtra("amount", cardItem.getPayAmount());
        startActivityForResult(intent, Vars.PAYSTACK_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold. A cancelled payment, a missing result intent, or no
        // remembered plan means nothing is saved.
        if (requestCode == Vars.PAYSTACK_REQUEST_CODE && resultCode == RESULT_OK && data != null && subscribingItem != null) {
            // The reference is passed as read; getStringExtra gives null if the extra is absent.
            saveSubscription(data.getStringExtra("referenceId"));
        }
    }

    private void saveSubscription(String referenceId) {
        showProgress();
        // This sends the service remembered at subscribe time, the plan's id, pay amount, days and
        // name, the customer, the payment method constant and the charge reference. The last
        // argument is the literal "1".
        apiService.getSavesubscription(subscribingServiceId, subscribingItem.getSubId(), loginPrefManager.getCustomerID(),
                Vars.paymentPayStack, referenceId, subscribingItem.getPayAmount(), subscribingItem.getSubDays(),
                subscribingItem.getSubsName(), "1").enqueue(new Callback<SaveSubs>() {
            @Override
            public void onResponse(Call<SaveSubs> call, Response<SaveSubs> response) {
                dismissProgress();
                // Any answer with a body, successful or not, only shows the server's message.
                // Nothing else on screen changes.
                if (response.body() != null) {
                    showShortToastMessage(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<SaveSubs> call, Throwable t) {
                dismissProgress();
                showShortToastMessage(getString(R.string.error_api));
            }
        });
    }

    /** Rows of an image, a name and a detail line (fuel types, vehicles); a tap reports the row. */
    private class CatalogueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The layout chooses the row design. Every layout passed here must contain row_image,
         * row_name and row_detail, which onBindViewHolder looks up.
         */
        private final int layout;
        private final List<String[]> rows;
        private final RowListener rowListener;

        CatalogueAdapter(int layout, List<String[]> rows, RowListener rowListener) {
            this.layout = layout;
            // The list is kept as passed, not copied.
            this.rows = rows;
            this.rowListener = rowListener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous ViewHolder is enough because binding looks up the child views each
            // time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View row = holder.itemView;
            // Column 0 is loaded by Glide as an image, and columns 1 and 2 are set as text, so
            // every row array needs at least three entries.
            Glide.with(MenuActivity.this).load(rows.get(position)[0]).into((ImageView) row.findViewById(R.id.row_image));
            ((TextView) row.findViewById(R.id.row_name)).setText(rows.get(position)[1]);
            ((TextView) row.findViewById(R.id.row_detail)).setText(rows.get(position)[2]);
            // The position is read when the tap happens rather than when the row is bound, so the
            // reported index follows later moves. It is RecyclerView.NO_POSITION if the row has
            // been removed.
            row.setOnClickListener(v -> rowListener.onRowSelected(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /**
     * Passes the tapped row index back to the code that built the rows.
     */
    private interface RowListener {
        void onRowSelected(int position);
    }
}
