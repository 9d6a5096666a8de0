/*
 * Shows the customer's wallet history as two tabs and adds money in three steps: a dialog collects
 * the amount, PaymentActivity charges the card and returns a reference, and the server is told of
 * the payment. The amount from the dialog and the reference from the payment result are kept in
 * fields between these steps, because they arrive in separate callbacks. After the server accepts
 * the payment, the history is fetched again and pushed into the tabs that the first load created.
 */
package com.rentalix.customer.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentalix.customer.Adapters.TabPagerAdapter;
import com.rentalix.customer.CustomDialogView.AddMoneyDialogViewUpdated;
import com.rentalix.customer.Fragments.AddedWalletUpdatedFragment;
import com.rentalix.customer.Fragments.DeductedWalletUpdatedFragment;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.Paypal.PaymentCall;
import com.rentalix.customer.ModelClass.WalletPaymentApi.PaymentDetails;
import com.rentalix.customer.ModelClass.WalletPaymentApi.WalletHistory;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.Vars;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wallet: the added and deducted history as two tabs, and adding money through the card payment.
 */
public class WalletActivity extends LocalizationActivity {
    Toolbar wallettoolbar;
    ViewPager wallet_pager;
    AddedWalletUpdatedFragment addedWalletUpdatedFragment;
    DeductedWalletUpdatedFragment deductedWalletUpdatedFragment;
    AddMoneyDialogViewUpdated addMoneyDialogView;
    /**
     * add_amount is set when the dialog confirms and referenceId when the payment returns;
     * AddMoneyWallet needs both.
     */
    String add_amount, referenceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        wallettoolbar = findViewById(R.id.wallet_toolbar);
        ((TextView) findViewById(R.id.toolbartext)).setText(getString(R.string.nav_wallet));
        setSupportActionBar(wallettoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(LanguageSetting.getLanguage().equals("ar") ? R.drawable.ar_back_arrow : R.drawable.arrow);
        wallettoolbar.setNavigationOnClickListener(view -> onBackPressed());
        wallet_pager = findViewById(R.id.wallet_pager);
        findViewById(R.id.add_money_btn).setOnClickListener(view -> showAddMoneyDialog());
        getwallethistory();
    }

    /**
     * The first answer builds both tabs from the lists; later answers push the lists into them.
     */
    private void getwallethistory() {
        showProgress();
        apiService.wallethistoryprocess(loginPrefManager.getCustomerID()).enqueue(new Callback<WalletHistory>() {
            @Override
            public void onResponse(Call<WalletHistory> call, Response<WalletHistory> response) {
                dismissProgress();
                // The try also catches a missing body, whose dereference throws; such an answer is
                // only logged, with no toast.
                try {
                    if (response.body().getHttpCode() == 200) {
                        PaymentDetails paymentDetails = response.body().getPaymentDetails();
                        // A null tab fragment means this is the first answer; after that the
                        // existing fragments are updated, so the pager adapter is built only once.
                        if (addedWalletUpdatedFragment == null) {
                            setTabs(paymentDetails);
                        } else {
                            addedWalletUpdatedFragment.prepareList(paymentDetails.getAdded());
                            deductedWalletUpdatedFragment.prepareList(paymentDetails.getDeducted());
                        }
                    } else {
                        showShortToastMessage(response.body().getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<WalletHistory> call, Throwable t) {
                dismissProgress();
                showShortToastMessage(getString(R.string.error_api));
            }
        });
    }

    private void setTabs(PaymentDetails paymentDetails) {
        // Both fragments are kept in fields so that later history answers can reach them through
        // prepareList.
        addedWalletUpdatedFragment = AddedWalletUpdatedFragment.newInstance(paymentDetails.getAdded());
        deductedWalletUpdatedFragment = DeductedWalletUpdatedFragment.newInstance(paymentDetails.getDeducted());
        // fragments and titles are matched by index: tab 0 is added money and tab 1 is deducted
        // money.
        Fragment[] fragments = {addedWalletUpdatedFragment, deductedWalletUpdatedFragment};
        String[] titles = {getString(R.string.wallet_tab_added), getString(R.string.wallet_tab_deducted)};
        wallet_pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.wallet_tabs)).setupWithViewPager(wallet_pager);
    }

    private void showAddMoneyDialog() {
        // The dialog stays open during the payment and is dismissed only once the server has
        // recorded the top-up.
        addMoneyDialogView = new AddMoneyDialogViewUpdated(WalletActivity.this, R.style.MyDialogStyle, (id, amount) -> {
            add_amount = amount;
            Intent paymentIntent = new Intent(WalletActivity.this, PaymentActivity.class);
            paymentIntent.putExtra("amount", amount);
            // The request code ties the result back to this flow in onActivityResult.
            startActivityForResult(paymentIntent, Vars.PAYSTACK_REQUEST_CODE);
        });
        addMoneyDialogView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A payment screen closed without a charge returns without RESULT_OK and stops here,
        // leaving the wallet unchanged and the dialog open.
        if (requestCode == Vars.PAYSTACK_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            referenceId = data.getStringExtra("referenceId");
            AddMoneyWallet();
        }
    }

    private void AddMoneyWallet() {
        showProgress();
        // Reports the Paystack charge by its reference together with the amount chosen in the
        // dialog; the reference and the amount each fill two of the request's parameters.
        apiService.sendpaymentdetailsprocess(loginPrefManager.getCustomerID(), referenceId, add_amount, Vars.paymentPayStack, "1", "1", referenceId, add_amount).enqueue(new Callback<PaymentCall>() {
            @Override
            public void onResponse(Call<PaymentCall> call, Response<PaymentCall> response) {
                dismissProgress();
                try {
                    // The server's message is shown whatever the code, so a refusal tells the user
                    // why while the dialog stays open.
                    showShortToastMessage(response.body().getMsg());
                    if (response.body().getHttpCode() == 200) {
                        addMoneyDialogView.dismiss();
                        // The tab fragments already exist, so this reload updates their lists
                        // instead of rebuilding the pager.
                        getwallethistory();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PaymentCall> call, Throwable t) {
                dismissProgress();
                showShortToastMessage(getString(R.string.error_api));
            }
        });
    }
}
