/*
 * Requests the customer's wallet history when the view is created and lists only its deducted
 * entries, with a row divider, or shows the no-history placeholder when there are none.
 * onViewCreated finds the views and sets up the RecyclerView before getwallethistory enqueues the
 * request, because the callback writes to those views. Several string arrays are loaded from
 * resources, and prepareData turns them into list items by matching indices.
 */
package com.rentalix.customer.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.Adapters.DeductedAdpater;
import com.rentalix.customer.BaseActivity.BaseFragment;
import com.rentalix.customer.ModelClass.DummyDataApi.SavedCardlistitem;
import com.rentalix.customer.ModelClass.WalletPaymentApi.Deducted;
import com.rentalix.customer.ModelClass.WalletPaymentApi.WalletHistory;
import com.rentalix.customer.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeductedWalletFragment extends BaseFragment {
    private  String[] order_amount;
    private  String[] order_date;
    private  String[] order_id;
    private String[] pickup_locations;
    private String[] drop_locations;
    Context context;
    RecyclerView wallethistory;
    DeductedAdpater deductedAdpater;
    LinearLayout no_history_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the host activity from onCreate onward.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        order_amount = getResources().getStringArray(R.array.order_amount);
        order_date = getResources().getStringArray(R.array.dates_order);
        order_id = getResources().getStringArray(R.array.order_ids);
        pickup_locations = getResources().getStringArray(R.array.pickup_locations);
        order_date = getResources().getStringArray(R.array.dates_order);
        drop_locations = getResources().getStringArray(R.array.drop_locations);
        // fragment_wallet uses the ids orders_view and no_rides_view for the history list and the
        // empty-state layout.
        wallethistory = view.findViewById(R.id.orders_view);
        wallethistory.setHasFixedSize(true);
        wallethistory.setLayoutManager(new LinearLayoutManager(getContext()));
        no_history_view = view.findViewById(R.id.no_rides_view);
        // Draws a horizontal divider between rows stacked in the vertical list.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        wallethistory.addItemDecoration(itemDecorator);
        onclickevents();
        getwallethistory();
    }

    private void onclickevents() {
    }

    /**
     * Builds one item per pickup location, taking index i from each array in turn. The loop is
     * bounded by pickup_locations, so every other array read here needs at least that many
     * entries, or the read throws ArrayIndexOutOfBoundsException. For example, 4 entries in each
     * array give 4 items.
     */
    private ArrayList<SavedCardlistitem> prepareData() {
        ArrayList<SavedCardlistitem> models = new ArrayList<>();
        for (int i = 0; i < pickup_locations.length; i++) {
            SavedCardlistitem model = new SavedCardlistitem();
            model.setDrop_location(drop_locations[i]);
            model.setPickup_location(pickup_locations[i]);
            model.setOrder_amount(order_amount[i]);
            model.setOrder_date(order_date[i]);

            models.add(model);
        }
        return models;
    }

    /**
     * No progress indicator is shown here. A network or conversion failure shows a toast (if the
     * fragment is still attached), while a non-200 code leaves the views unchanged.
     */
    private void getwallethistory(){

        try {
            // The request is keyed by the customer ID stored in loginPrefManager.
            apiService.wallethistoryprocess(loginPrefManager.getCustomerID()).enqueue(new Callback<WalletHistory>() {
                @Override
                public void onResponse(Call<WalletHistory> call, Response<WalletHistory> response) {

                    try {

                        if(response.body().getHttpCode() == 200){

                            // Only the deducted part of the payment details is listed. A missing
                            // details object or list throws here, and the exception is caught
                            // below.
                            List<Deducted> wallet_histories = response.body().getPaymentDetails().getDeducted();

                            // This test and the one below are complements (size > 0 and size <=
                            // 0), so exactly one of them runs.
                            if (wallet_histories.size() > 0) {
                                wallethistory.setVisibility(View.VISIBLE);
                                no_history_view.setVisibility(View.GONE);
                                // A new adapter is built on each successful response, using the
                                // host activity as its context.
                                deductedAdpater = new DeductedAdpater(getActivity(), wallet_histories);
                                wallethistory.setAdapter(deductedAdpater);
                            }

                            if(wallet_histories.size() <= 0){
                                try {
                                    wallethistory.setVisibility(View.GONE);
                                    no_history_view.setVisibility(View.VISIBLE);

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }


                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<WalletHistory> call, Throwable t) {

               // getString and a toast need an attached fragment, so the message is skipped once
               // the fragment is detached.
               if (isAdded()) showShortToastMessage(getString(R.string.error_api));
                }
            });
        }catch (Exception e){
            // Catches exceptions thrown while the call is built or enqueued.
            e.printStackTrace();
        }

    }
}
