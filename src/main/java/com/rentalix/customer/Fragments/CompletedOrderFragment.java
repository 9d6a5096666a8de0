/*
 * Shows a customer's completed orders in a vertical list, or a placeholder layout when there are
 * none. The list arrives in one of two ways: through fragment arguments set by newInstance and
 * read in onViewCreated by getBundleDetails, or from the orders API through getOrders. Both ways
 * end in the same step, which builds a new adapter and makes either the list or the placeholder
 * visible. setOrders and getOrders write to the RecyclerView and placeholder, so they must run
 * only after onViewCreated has found those views.
 */
package com.rentalix.customer.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.Adapters.CompletedOrderAdapter;
import com.rentalix.customer.BaseActivity.BaseFragment;
import com.rentalix.customer.ModelClass.CustomerOrderApi.Completed;
import com.rentalix.customer.ModelClass.CustomerOrderApi.CustoemrOrders;
import com.rentalix.customer.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompletedOrderFragment extends BaseFragment {
    private static final String TAG = "ActiveOrderFragment";
    private  List<Completed> completedOrders;
    private String[] order_amount;
    private String[] pickup_locations;
    private String[] drop_locations;
    RecyclerView orders_view;
    LinearLayout no_orders;


    /**
     * The key "detail" must match the one getBundleDetails checks. An ArrayList is taken because
     * putSerializable needs a Serializable type, which the List interface is not.
     */
    public static CompletedOrderFragment newInstance(ArrayList<Completed> details) {
        // creates the fragment with the completed orders passed as arguments
        CompletedOrderFragment fragment = new CompletedOrderFragment();
        Bundle args = new Bundle();
        args.putSerializable("detail",details);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_completed_order, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        order_amount = getResources().getStringArray(R.array.order_amount);
        pickup_locations = getResources().getStringArray(R.array.pickup_locations);
        drop_locations = getResources().getStringArray(R.array.drop_locations);
        orders_view = view.findViewById(R.id.orders_view);
        no_orders = view.findViewById(R.id.no_rides_view);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        orders_view.setHasFixedSize(true);

        // The RecyclerView lays out no rows until it has a layout manager, so this is set before
        // any adapter is attached.
        orders_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // Arguments are read only after the views are found, because setOrders writes to
        // orders_view and no_orders.
        getBundleDetails();
    }

    /**
     * With no arguments, or no "detail" key, neither view's visibility is changed, so the layout's
     * own visibility stays in force.
     */
    private void getBundleDetails(){

        Bundle bundle = getArguments();
        if(bundle != null){
            if(bundle.containsKey("detail")) {

                // The cast matches the ArrayList that newInstance stored under the same key.
                completedOrders = (ArrayList<Completed>) bundle.getSerializable("detail");
                setOrders(completedOrders);
            }
        }
    }

    /**
     * Asks the API for the orders of the customer ID held in loginPrefManager; the call is
     * asynchronous and the views are updated only inside the callback. The progress indicator is
     * shown before the call and dismissed on every callback path.
     */
    public void getOrders() {

        try {
            if(circularProgressBar!=null){circularProgressBar.show();}
            apiService.getorders(loginPrefManager.getCustomerID()).enqueue(new Callback<CustoemrOrders>() {
                @Override
                public void onResponse(Call<CustoemrOrders> call, Response<CustoemrOrders> response) {

                    if(circularProgressBar!=null){circularProgressBar.dismiss();}
                    try {

                        // Only codes 200 and 400 change the views; any other code leaves them as
                        // they were, with the progress already dismissed. A null body throws here
                        // and is caught below.
                        if (response.body().getHttpCode() == 200) {
                            // Replaces the stored list with the server's completed orders. For
                            // example, 3 entries produce an adapter with 3 rows and hide the
                            // placeholder, while 0 entries show the placeholder.
                            completedOrders = response.body().getCompleted();
                            if (completedOrders.size() > 0) {

                                CompletedOrderAdapter orders_adapter = new CompletedOrderAdapter(getContext(), completedOrders);
                                orders_view.setAdapter(orders_adapter);
                                no_orders.setVisibility(View.GONE);
                                orders_view.setVisibility(View.VISIBLE);
                            } else {
                                no_orders.setVisibility(View.VISIBLE);
                                orders_view.setVisibility(View.GONE);
                            }
                        }

                        // A 400 reply is shown the same way as an empty list.
                        if (response.body().getHttpCode() == 400){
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

                    // A network or conversion failure only hides the progress and logs; the views
                    // keep their current state.
                    if(circularProgressBar!=null){circularProgressBar.dismiss();}
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while the call is built or enqueued, before any callback
            // runs.
            if(circularProgressBar!=null){circularProgressBar.dismiss();}
            e.printStackTrace();
        }
    }
    /**
     * A new adapter is built on every call instead of updating the old one, so the list shown
     * always matches the details given. A list of size 0 hides the RecyclerView and shows the
     * placeholder.
     */
    public void setOrders(List<Completed> details) {

        completedOrders = details;
        if(completedOrders.size()>0){

            CompletedOrderAdapter orders_adapter = new CompletedOrderAdapter(getContext(), this.completedOrders);
            orders_view.setAdapter(orders_adapter);
            no_orders.setVisibility(View.GONE);
            orders_view.setVisibility(View.VISIBLE);
        }
        else {
            no_orders.setVisibility(View.VISIBLE);
            orders_view.setVisibility(View.GONE);
        }
    }
}
