/*
 * Shows the customer's wallet top-up history in a vertical list with dividers, switching to an
 * empty-state layout when there are no entries. The entries are the added part of the wallet
 * history response. getwallethistory requests the history for the stored customer ID through the
 * API service inherited from BaseFragment and fills the list from the response. It runs once when
 * the view is created and again on every onResume, so the list is reloaded whenever the screen
 * returns to the foreground. A listener can be registered through CallinAddmoenyMethod.
 */
package com.rentalix.customer.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.Adapters.Added_Adpater;
import com.rentalix.customer.BaseActivity.BaseFragment;
import com.rentalix.customer.ModelClass.WalletPaymentApi.Added;
import com.rentalix.customer.ModelClass.WalletPaymentApi.WalletHistory;
import com.rentalix.customer.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddedWalletFragment extends BaseFragment {

    private String[] order_amount, order_date, order_id, pickup_locations, drop_locations;
    Context context;
    RecyclerView wallethistory;
    Added_Adpater added_adpater;
    public AddedWalletFragment.AddwalletfragmentInterface addwalletfragmentInterface;
    LinearLayout no_history_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads string-array resources into the array fields; the list itself is filled only from
        // the server response.
        order_amount = getResources().getStringArray(R.array.order_amount);
        order_date = getResources().getStringArray(R.array.dates_order);
        order_id = getResources().getStringArray(R.array.order_ids);
        order_date = getResources().getStringArray(R.array.dates_order);
        pickup_locations = getResources().getStringArray(R.array.pickup_locations);
        drop_locations = getResources().getStringArray(R.array.drop_locations);
        wallethistory = view.findViewById(R.id.orders_view);
        wallethistory.setHasFixedSize(true);
        wallethistory.setLayoutManager(new LinearLayoutManager(getContext()));
        no_history_view = view.findViewById(R.id.no_rides_view);
        wallethistory.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        getwallethistory();

    }

    public AddedWalletFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this follows the request made in onViewCreated, so two requests go out.
        // Each later resume sends one.
        getwallethistory();
    }

    public void getwallethistory() {

        try
        {
            apiService.wallethistoryprocess(loginPrefManager.getCustomerID()).enqueue(new Callback<WalletHistory>() {
                @Override
                public void onResponse(Call<WalletHistory> call, Response<WalletHistory> response) {


                    try
                    {
                        // A null body from an unsuccessful HTTP status throws here and is only
                        // printed, and the list keeps its previous state. Codes other than 200 in
                        // the body change nothing.
                        if (response.body().getHttpCode()==200)
                        {
                            List<Added> addedHistory = response.body().getPaymentDetails().getAdded();

                            // The two checks are exclusive. More than zero entries builds a new
                            // adapter each time; zero entries shows the empty-state layout and
                            // leaves the old adapter in place.
                            if (addedHistory.size() > 0) {
                                try {
                                    wallethistory.setVisibility(View.VISIBLE);
                                    no_history_view.setVisibility(View.GONE);
                                    added_adpater = new Added_Adpater(getContext(), addedHistory);
                                    wallethistory.setAdapter(added_adpater);

                                } catch (Exception e)

                                {

                                    e.printStackTrace();
                                }
                            }

                            if (addedHistory.size() <= 0) {
                                try {
                                    wallethistory.setVisibility(View.GONE);
                                    no_history_view.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }



                        }


                    }

                    catch (Exception e)

                    {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<WalletHistory> call, Throwable t) {
                    // If the fragment is no longer attached when the failure arrives, no toast is
                    // shown (getString() would throw IllegalStateException).
                    if (isAdded()) showShortToastMessage(getString(R.string.error_api));

                }
            });

        }

        catch (
                Exception e)

        {
            e.printStackTrace();
        }
    }

    /**
     * Listener type held in the public addwalletfragmentInterface field.
     */
    public interface AddwalletfragmentInterface {
        public void addmoneysuccess();
    }

    /**
     * Replaces any previously registered listener; passing null clears it.
     */
    public void CallinAddmoenyMethod(AddwalletfragmentInterface addwalletfragmentInterface) {

        this.addwalletfragmentInterface = addwalletfragmentInterface;

    }

}
