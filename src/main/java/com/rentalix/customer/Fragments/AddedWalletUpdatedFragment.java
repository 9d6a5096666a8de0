/*
 * Shows a wallet top-up history supplied by the caller, rather than fetched, in a vertical list
 * with dividers and an empty-state layout. newInstance stores the list under the argument key
 * history, and onViewCreated prepares the RecyclerView before rendering that list through
 * prepareList. prepareList is public, so the hosting code can pass a fresh list later, but only
 * after onViewCreated has assigned the view fields.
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
import com.rentalix.customer.R;

import java.util.ArrayList;

public class AddedWalletUpdatedFragment extends BaseFragment {

    private RecyclerView wallethistory;
    private Context context;
    private Added_Adpater added_adpater;
    private LinearLayout no_history_view;
    private ArrayList<Added> addedWalletHistory;


    // Method to set bundle argument to fragmnet
    public static AddedWalletUpdatedFragment newInstance(ArrayList<Added> addedWalletHistory) {
        Bundle args = new Bundle();
        // The Added items must be Serializable for the argument bundle to be saved and restored.
        args.putSerializable("history", addedWalletHistory);
        AddedWalletUpdatedFragment addedWalletUpdatedFragment = new AddedWalletUpdatedFragment();
        addedWalletUpdatedFragment.setArguments(args);
        return addedWalletUpdatedFragment;
    }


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
        wallethistory = view.findViewById(R.id.orders_view);
        wallethistory.setHasFixedSize(true);
        wallethistory.setLayoutManager(new LinearLayoutManager(getContext()));
        no_history_view = view.findViewById(R.id.no_rides_view);
        wallethistory.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        getBundleDetails();

    }

    private void getBundleDetails() {
        Bundle bundle = getArguments();
        // Without the history key the list stays as laid out and prepareList is not called.
        if (bundle != null && bundle.containsKey("history")) {
            addedWalletHistory = (ArrayList<Added>) bundle.getSerializable("history");
            prepareList(addedWalletHistory);
        }
    }

    /**
     * Prepare list of added wallet
     */
    public void prepareList(ArrayList<Added> addedWalletHistory) {
        this.addedWalletHistory = addedWalletHistory;
        // A null list throws here; an empty one hides the list and shows the empty-state layout.
        if (!this.addedWalletHistory.isEmpty()) {
            wallethistory.setVisibility(View.VISIBLE);
            no_history_view.setVisibility(View.GONE);
            // Each call builds a new adapter from the passed list.
            added_adpater = new Added_Adpater(getActivity(), addedWalletHistory);
            wallethistory.setAdapter(added_adpater);
        } else {
            wallethistory.setVisibility(View.GONE);
            no_history_view.setVisibility(View.VISIBLE);
        }
    }
}
