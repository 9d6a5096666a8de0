/*
 * Lists deducted wallet entries that are handed in through newInstance arguments rather than
 * fetched. It reuses the fragment_wallet layout with a row divider. onViewCreated first finds the
 * views, then getBundleDetails reads the "history" list and passes it to prepareList, which shows
 * either the list or the placeholder. prepareList is public, so a host can pass in a new list
 * later, but only once the views exist.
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
import com.rentalix.customer.ModelClass.WalletPaymentApi.Deducted;
import com.rentalix.customer.R;

import java.util.ArrayList;

public class DeductedWalletUpdatedFragment extends BaseFragment {

    Context context;
    RecyclerView wallethistory;
    DeductedAdpater deductedAdpater;
    LinearLayout no_history_view;
    ArrayList<Deducted> detectedWalletHistory;

    /**
     * The key "history" must match the one getBundleDetails checks; an ArrayList meets
     * putSerializable's need for a Serializable.
     */
    public static DeductedWalletUpdatedFragment newInstance(ArrayList<Deducted> deductedWalletHistory) {
        // creates the fragment with the deducted wallet history passed as arguments
        DeductedWalletUpdatedFragment fragment = new DeductedWalletUpdatedFragment();
        Bundle args = new Bundle();
        args.putSerializable("history",deductedWalletHistory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        wallethistory = view.findViewById(R.id.orders_view);
        wallethistory.setHasFixedSize(true);
        wallethistory.setLayoutManager(new LinearLayoutManager(getContext()));
        no_history_view = view.findViewById(R.id.no_rides_view);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        wallethistory.addItemDecoration(itemDecorator);

        getBundleDetails();
    }

    /**
     * With no arguments, or no "history" key, neither view's visibility is changed.
     */
    private void getBundleDetails(){

        Bundle bundle = getArguments();
        if(bundle != null){
            if(bundle.containsKey("history")) {
                detectedWalletHistory = (ArrayList<Deducted>) bundle.getSerializable("history");
                prepareList(detectedWalletHistory);
            }
        }
    }

    /**
     * Stores the given list and builds a new adapter from it on every call. For example, an empty
     * list makes the RecyclerView gone and the placeholder visible.
     */
    public void prepareList(ArrayList<Deducted> detectedWalletHistory) {

        this.detectedWalletHistory = detectedWalletHistory;
        if (!this.detectedWalletHistory.isEmpty()) {
            wallethistory.setVisibility(View.VISIBLE);
            no_history_view.setVisibility(View.GONE);
            deductedAdpater = new DeductedAdpater(getActivity(), this.detectedWalletHistory);
            wallethistory.setAdapter(deductedAdpater);
        } else {
            wallethistory.setVisibility(View.GONE);
            no_history_view.setVisibility(View.VISIBLE);
        }
    }

}
