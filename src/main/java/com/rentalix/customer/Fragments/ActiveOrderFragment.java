/*
 * Shows the customer's current orders in a vertical list, or an empty-state layout when there are
 * none. newInstance stores a list of Current orders under the argument key detail, and
 * onViewCreated sets up the RecyclerView before rendering that list through setOrders. getOrders
 * can instead fetch the orders from the server and render the response's current list the same
 * way. It uses the API service, login preferences and progress dialog inherited from BaseFragment.
 * Both paths need onViewCreated to have run first, since they write to the view fields it assigns.
 */
package com.rentalix.customer.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.Adapters.ActiveOrderAdapter;
import com.rentalix.customer.BaseActivity.BaseFragment;
import com.rentalix.customer.CustomDialogView.TapPaymentDialog;
import com.rentalix.customer.ModelClass.CustomerOrderApi.Current;
import com.rentalix.customer.ModelClass.CustomerOrderApi.CustoemrOrders;
import com.rentalix.customer.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveOrderFragment extends BaseFragment {

    private static final String TAG = "ActiveOrderFragment";
    RecyclerView orders_view;
    LinearLayout no_orders;
    TapPaymentDialog tapPaymentDialog;
    /**
     * Holds the last list rendered, taken either from the arguments or from the getOrders
     * response.
     */
    private List<Current> activeOrderList;

    // Method to set bundle argument to fragmnet
    public static ActiveOrderFragment newInstance(ArrayList<Current> details) {

        ActiveOrderFragment activeOrderFragment = new ActiveOrderFragment();
        Bundle args = new Bundle();
        // The list is stored as Serializable, so the Current items must be Serializable for the
        // arguments to be saved and restored.
        args.putSerializable("detail", details);
        activeOrderFragment.setArguments(args);
        return activeOrderFragment;
    }

    public ActiveOrderFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_active_order, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orders_view = view.findViewById(R.id.orders_view);
        orders_view.setHasFixedSize(true);
        orders_view.setLayoutManager(new LinearLayoutManager(getContext()));

        no_orders = view.findViewById(R.id.no_rides_view);
        // This must come after the view lookups above, because setOrders writes to orders_view and
        // no_orders.
        getBundleDetails();

    }

    private void getBundleDetails() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments or without the detail key, nothing is rendered and both views keep
            // their layout visibility.
            if (bundle.containsKey("detail")) {
                activeOrderList = (ArrayList<Current>) bundle.getSerializable("detail");
                setOrders(activeOrderList);
            }
        }

    }

    //getorders
    public void getOrders() {

        try

        {
            // The dialog is dismissed in onResponse, in onFailure and in the outer catch, so each
            // outcome closes it.
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }

            apiService.getorders(loginPrefManager.getCustomerID()).enqueue(new Callback<CustoemrOrders>() {
                @Override
                public void onResponse(Call<CustoemrOrders> call, Response<CustoemrOrders> response) {
                    if (circularProgressBar != null) {
                        circularProgressBar.dismiss();
                    }
                    try {

                        // Retrofit returns a null body for unsuccessful HTTP statuses, which
                        // throws here and is handled by the catch below. Otherwise the httpCode
                        // field inside the JSON body decides the outcome.
                        if (response.body().getHttpCode() == 200) {
                            activeOrderList = response.body().getCurrent();
                            // A 200 response with an empty current list shows the empty-state
                            // layout.
                            if (activeOrderList.size() > 0) {
                                orders_view.setAdapter(new ActiveOrderAdapter(getContext(), activeOrderList, new ActiveOrderAdapter.YourOrderInterface() {
                                    @Override
                                    public void payment(double amount) {

                                    }
                                }));
                                no_orders.setVisibility(View.GONE);
                                orders_view.setVisibility(View.VISIBLE);
                            } else {
                                no_orders.setVisibility(View.VISIBLE);
                                orders_view.setVisibility(View.GONE);

                            }
                        }
                        // A 400 code in the body also shows the empty-state layout; any other code
                        // leaves the views as they were.
                        if (response.body().getHttpCode() == 400) {
                            no_orders.setVisibility(View.VISIBLE);
                            orders_view.setVisibility(View.GONE);

                        }
                    } catch (Exception e) {
                        circularProgressBar.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CustoemrOrders> call, Throwable t) {
                    if (circularProgressBar != null) {
                        circularProgressBar.dismiss();
                    }

                }
            });

        }

        catch (
                Exception e)

        {
            if (circularProgressBar != null) {
                circularProgressBar.dismiss();
            }
        }

    }

    public void setOrders(List<Current> activeOrderList) {
        this.activeOrderList = activeOrderList;
        // A null list throws a NullPointerException here.
        if (activeOrderList.size() > 0) {
            orders_view.setAdapter(new ActiveOrderAdapter(getContext(), this.activeOrderList, new ActiveOrderAdapter.YourOrderInterface() {
                @Override
                public void payment(double amount) {
                }
            }));
            no_orders.setVisibility(View.GONE);
            orders_view.setVisibility(View.VISIBLE);
        } else {
            no_orders.setVisibility(View.VISIBLE);
            orders_view.setVisibility(View.GONE);
        }
    }

}
