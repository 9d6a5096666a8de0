/*
 * Sets up the toolbar, then loads the orders from onCreate. The first answer creates the three tab
 * fragments and the pager adapter, and later answers push new lists into those same fragments. The
 * fragment fields also work as a flag: while activeOrderFragment is null, the pager has no adapter
 * yet. A missing body or a finishing screen stops with an error toast and leaves the tabs
 * untouched.
 */
package com.rentalix.customer.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentalix.customer.Adapters.TabPagerAdapter;
import com.rentalix.customer.Fragments.ActiveOrderFragment;
import com.rentalix.customer.Fragments.CompletedOrderFragment;
import com.rentalix.customer.Fragments.UpcomingOrderFragment;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.CustomerOrderApi.Completed;
import com.rentalix.customer.ModelClass.CustomerOrderApi.Current;
import com.rentalix.customer.ModelClass.CustomerOrderApi.CustoemrOrders;
import com.rentalix.customer.ModelClass.CustomerOrderApi.Scheduled;
import com.rentalix.customer.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My orders: the active, upcoming and completed orders in three tabs, all fed from one orders
 * answer. getOrders() reloads the three lists (the upcoming tab calls it after a cancel).
 */
public class MyOrdersActivity extends LocalizationActivity {
    Toolbar yourOrdersToolbar;
    TextView toolbartext;
    ViewPager viewPager;
    ActiveOrderFragment activeOrderFragment;
    UpcomingOrderFragment upcomingOrderFragment;
    CompletedOrderFragment completedOrderFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        initializeorderTabView();
        viewPager = findViewById(R.id.orders_view_pager);
        // All three tabs stay created, so a reload reaches each of them.
        viewPager.setOffscreenPageLimit(2);
        getOrders();
    }

    private void initializeorderTabView() {
        yourOrdersToolbar = findViewById(R.id.your_orders_toolbar);
        yourOrdersToolbar.setNavigationIcon(R.drawable.arrow);
        setSupportActionBar(yourOrdersToolbar);
        toolbartext = findViewById(R.id.toolbartext);
        toolbartext.setText(getString(R.string.nav_my_orders));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The Arabic back arrow is used when getLanguage() returns "ar"; otherwise the same
            // arrow as the navigation icon is used.
            getSupportActionBar().setHomeAsUpIndicator(LanguageSetting.getLanguage().equals("ar") ? R.drawable.ar_back_arrow : R.drawable.arrow);
        }
        // Toolbar navigation goes through onBackPressed, the same path as the system Back.
        yourOrdersToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Fetches the orders and hands each list to its tab. httpCode 400 means "no orders", so every
     * tab then shows its empty view.
     */
    public void getOrders() {
        circularProgressBar.show();
        apiService.getorders(loginPrefManager.getCustomerID()).enqueue(new Callback<CustoemrOrders>() {
            @Override
            public void onResponse(Call<CustoemrOrders> call, Response<CustoemrOrders> response) {
                circularProgressBar.dismiss();
                // isFinishing is checked so that a late answer does not build fragments for a
                // screen that is closing.
                if (response.body() == null || isFinishing()) {
                    showShortToastMessage(getString(R.string.error_api));
                    return;
                }
                // Any httpCode other than 200, not only 400, produces three empty lists.
                boolean found = response.body().getHttpCode() == 200;
                ArrayList<Current> current = found ? response.body().getCurrent() : new ArrayList<>();
                ArrayList<Scheduled> scheduled = found ? response.body().getScheduled() : new ArrayList<>();
                ArrayList<Completed> completed = found ? response.body().getCompleted() : new ArrayList<>();
                // Only activeOrderFragment is tested. The three fragments are always created
                // together, so this one stands for all of them.
                if (activeOrderFragment == null) {
                    activeOrderFragment = ActiveOrderFragment.newInstance(current);
                    upcomingOrderFragment = UpcomingOrderFragment.newInstance(scheduled);
                    completedOrderFragment = CompletedOrderFragment.newInstance(completed);
                    // setTabs needs all three fragments, so it runs only after they exist.
                    setTabs();
                } else {
                    // Later loads keep the existing fragments and adapter and replace only their
                    // lists.
                    activeOrderFragment.setOrders(current);
                    upcomingOrderFragment.setOrders(scheduled);
                    completedOrderFragment.setOrders(completed);
                }
            }

            @Override
            public void onFailure(Call<CustoemrOrders> call, Throwable t) {
                // A failure leaves whatever the tabs showed before. On the first load, the pager
                // then still has no adapter.
                circularProgressBar.dismiss();
                showShortToastMessage(getString(R.string.error_api));
            }
        });
    }

    private void setTabs() {
        Fragment[] fragments = {activeOrderFragment, upcomingOrderFragment, completedOrderFragment};
        String[] titles = {getString(R.string.ord_tab_active), getString(R.string.ord_tab_upcoming), getString(R.string.ord_tab_completed)};
        // The fragments are in tab order active, upcoming, completed, matching the titles array.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        TabLayout tabLayout = findViewById(R.id.orders_tabs);
        // Links the tab strip to the pager, which takes the tab labels from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
