/*
 * Shows the customer's scheduled orders in a list and runs the flow for cancelling one of them.
 * Orders come from the "detail" argument when the view is created, or later through setOrders or
 * getOrders; each path fills upcomingOrders and sets an UpcomingOrderAdapter whose selection
 * callback stores selected_trip_id and loads that trip's details. When the details dialog calls
 * orderinformation, the cancel reasons are fetched, the reason dialog stores reason and reason_id,
 * and canclemethodoncall posts the cancellation. On success an alert asks MyOrdersActivity to
 * reload. Every request is enqueued with Retrofit, so each step continues inside the previous
 * step's callback.
 */
package com.rentalix.customer.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.Activities.MyOrdersActivity;
import com.rentalix.customer.Adapters.DropLocationAdapter;
import com.rentalix.customer.Adapters.UpcomingOrderAdapter;
import com.rentalix.customer.BaseActivity.BaseFragment;
import com.rentalix.customer.CustomDialogView.AlertDialog;
import com.rentalix.customer.CustomDialogView.CancelRideDialogView;
import com.rentalix.customer.CustomDialogView.LoginAleartDialogView;
import com.rentalix.customer.CustomDialogView.OrderInformationDailog;
import com.rentalix.customer.ModelClass.CancleReasonApi.CancleReasons;
import com.rentalix.customer.ModelClass.CancleReasonApi.CancleTrip;
import com.rentalix.customer.ModelClass.CancleReasonApi.Reason;
import com.rentalix.customer.ModelClass.CustomerOrderApi.CustoemrOrders;
import com.rentalix.customer.ModelClass.CustomerOrderApi.Scheduled;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultiDrop;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultipleDropTrip;
import com.rentalix.customer.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingOrderFragment extends BaseFragment {
    private static final String TAG = "ActiveOrderFragment";
    RecyclerView orders_view;
    /**
     * Replaced as a whole by getBundleDetails, getOrders or setOrders; each new list gets a fresh
     * adapter instead of being merged into the old one.
     */
    private List<Scheduled> upcomingOrders;
    LinearLayout no_orders;

    CancelRideDialogView cancelRideDialogView;
    OrderInformationDailog informationDailog;

    List<Reason> reasonData = new ArrayList<>();
    /**
     * Shared state of the cancel flow: selected_trip_id is set when a list row is chosen, and
     * reason and reason_id are set when the reason dialog reports a choice. canclemethodoncall
     * reads all three.
     */
    String reason_id, reason, selected_trip_id;
    LoginAleartDialogView loginAleartDialogView;
    AlertDialog alertDialog;

    /**
     * Set in onAttach and used only after a successful cancel to reload the host's orders.
     */
    MyOrdersActivity myOrdersActivity;
    Context context;
    LinearLayoutManager layoutManager;
    List<MultiDrop> multiDropList;
    DropLocationAdapter dropLocationAdapter;

    /**
     * Stores the list under "detail", the key getBundleDetails looks for. The parameter is an
     * ArrayList because putSerializable needs a Serializable value.
     */
    public static UpcomingOrderFragment newInstance(ArrayList<Scheduled> upcomingOrders) {
        UpcomingOrderFragment upcomingOrderFragment = new UpcomingOrderFragment();
        Bundle args = new Bundle();
        args.putSerializable("detail", upcomingOrders);
        upcomingOrderFragment.setArguments(args);
        return upcomingOrderFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    public UpcomingOrderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_upcoming_order, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orders_view = view.findViewById(R.id.orders_view);
        no_orders = view.findViewById(R.id.no_rides_view);
        // Item changes do not resize the RecyclerView itself, so this lets it skip some layout
        // passes.
        orders_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        orders_view.setLayoutManager(layoutManager);
        // This must run after both views are found, because setOrders uses orders_view and
        // no_orders straight away.
        getBundleDetails();
    }

    private void getBundleDetails() {
        Bundle bundle = getArguments();
        // If there are no arguments or the key is absent, nothing is shown until the host calls
        // setOrders or getOrders.
        if (bundle != null && bundle.containsKey("detail")) {
            upcomingOrders = (ArrayList<Scheduled>) bundle.getSerializable("detail");
            setOrders(upcomingOrders);
        }
    }

    /**
     * Reloads the scheduled orders for the logged-in customer. It fills the list in the same way
     * as setOrders. When the response is not 200, it shows the empty view instead of keeping the
     * old rows.
     */
    public void getOrders() {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            Call<CustoemrOrders> modelCall = apiService.getorders(loginPrefManager.getCustomerID());
            modelCall.enqueue(new Callback<CustoemrOrders>() {
                @Override
                public void onResponse(Call<CustoemrOrders> call, Response<CustoemrOrders> response) {
                    if (circularProgressBar != null) {
                        circularProgressBar.dismiss();
                    }
                    try {
                        // A missing body throws here. The catch below then dismisses the progress
                        // bar and logs, and the list stays as it was.
                        if (response.body().getHttpCode() == 200) {
                            upcomingOrders = response.body().getScheduled();
                            // If getScheduled returns null, the size call throws and the catch
                            // below handles it.
                            Log.e("size2", "-" + upcomingOrders.size());
                            if (upcomingOrders.size() > 0) {
                                no_orders.setVisibility(View.GONE);
                                orders_view.setVisibility(View.VISIBLE);
                                // Each response builds a new adapter whose callback both logs and
                                // records the chosen trip before loading its details.
                                orders_view.setAdapter(new UpcomingOrderAdapter(getContext(), upcomingOrders, new UpcomingOrderAdapter.UpcomingOrderInterface() {
                                    @Override
                                    public void orderselected(String trip_id) {
                                        Log.e("selected_trip_id", trip_id);
                                        selected_trip_id = trip_id;
                                        gettripDetails(selected_trip_id);
                                    }
                                }));
                            }
                            // This is a separate if, not an else, but a size is either above zero
                            // or not, so exactly one branch runs. With zero orders the list is
                            // hidden and the empty view is shown.
                            if (upcomingOrders.size() <= 0) {
                                orders_view.setVisibility(View.GONE);
                                no_orders.setVisibility(View.VISIBLE);
                                orders_view.setLayoutManager(layoutManager);

                            }
                        } else {
                            no_orders.setVisibility(View.VISIBLE);
                            orders_view.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        circularProgressBar.dismiss();
                        Log.e("Exception", e.getMessage());
                    }


                }

                @Override
                public void onFailure(Call<CustoemrOrders> call, Throwable t) {
                    if (circularProgressBar != null) {
                        circularProgressBar.dismiss();
                    }
                    Log.e(TAG, "onFailure:" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (circularProgressBar != null) {
                circularProgressBar.dismiss();
            }
            Log.e(TAG, "Exception:" + e.getMessage());
        }
    }

    /**
     * Fetches the details of one trip for the current customer and opens them in
     * OrderInformationDailog. A non-200 response only closes the progress bar, and no dialog
     * appears.
     */
    private void gettripDetails(String id) {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            Log.e("string", "-----");
            Call<MultipleDropTrip> call = apiService.getmultipledropdetails(loginPrefManager.getCustomerID(), id);
            call.enqueue(new Callback<MultipleDropTrip>() {
                @Override
                public void onResponse(Call<MultipleDropTrip> call, Response<MultipleDropTrip> response) {
                    try {
                        if (circularProgressBar != null) {
                            circularProgressBar.dismiss();
                        }
                        if (response.body().getHttpCode() == 200) {
                            // Kept in a field because getcancelreasons dismisses this dialog once
                            // the reasons arrive.
                            informationDailog = new OrderInformationDailog(getContext(), R.style.MyDialogStyle, response.body().getTripDetails(), new OrderInformationDailog.OrderInformationDialog() {
                                @Override
                                public void orderinformation() {
                                    getcancelreasons();

                                }
                            });
                            informationDailog.show();

                        }

                    } catch (Exception e) {
                        Log.e("Exception in", e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<MultipleDropTrip> call, Throwable t) {
                    Log.e("onFailure", t.getMessage());
                    if (circularProgressBar != null) {
                        circularProgressBar.dismiss();
                    }
                }
            });

        } catch (Exception e) {
            Log.e("exception", e.getMessage());
        }
    }

    /**
     * Loads cancel reasons in the language position stored in preferences. It does not show the
     * progress bar itself, although its failure paths dismiss it.
     */
    private void getcancelreasons() {
        Log.d("postion laungauge", loginPrefManager.getStringValue("lang_postion"));
        try {

            Log.d("start", loginPrefManager.getCustomerID() + "");
            Call<CancleReasons> call = apiService.canreasons(loginPrefManager.getStringValue("lang_postion"));
            call.enqueue(new Callback<CancleReasons>() {
                @Override
                public void onResponse(Call<CancleReasons> call, Response<CancleReasons> response) {
                    if (response.body() != null && response.body().getHttpCode() == 200) {

                        try {
                            // The details dialog is closed before the reason dialog opens, so only
                            // one dialog is on screen. Any exception in this block is swallowed
                            // without a log.
                            informationDailog.dismiss();
                            reasonData = response.body().getResData().getReasons();
                            show_Cancle_dailog();


                        } catch (Exception e) {

                        }
                    } else {
                        // Shows the server's message when a body exists, otherwise the generic API
                        // error string.
                        showShortToastMessage(response.body() != null ? response.body().getMsg() : getString(R.string.error_api));

                    }
                }

                @Override
                public void onFailure(Call<CancleReasons> call, Throwable t) {
                    circularProgressBar.dismiss();
                    // getString needs the fragment to be attached, so the toast is skipped if it
                    // has been detached.
                    if (isAdded()) showShortToastMessage(getString(R.string.error_api));
                }
            });
        } catch (Exception e) {
            Log.d("error", e.getMessage());
            circularProgressBar.dismiss();
        }

    }

    private void show_Cancle_dailog() {
        cancelRideDialogView = new CancelRideDialogView(getContext(), R.style.MyDialogStyle, reasonData, new CancelRideDialogView.CancelRideInterface() {
            @Override
            public void cancelmethod(String reason_name, String reason_Id) {
                // The dialog is hidden, not dismissed, so canclemethodoncall can show it again
                // after a rejected cancel or dismiss it after a successful one.
                cancelRideDialogView.hide();
                reason = reason_name;
                reason_id = reason_Id;
                canclemethodoncall();


            }
        });
        // With these two calls, neither an outside tap nor the back button closes the dialog; it
        // leaves the screen through cancelmethod.
        cancelRideDialogView.setCanceledOnTouchOutside(false);
        cancelRideDialogView.setCancelable(false);
        cancelRideDialogView.show();
    }

    /**
     * Last step of the cancel flow. It reads selected_trip_id, reason and reason_id, which are set
     * earlier by the adapter's orderselected and by the reason dialog, so it must only run after both.
     */
    public void canclemethodoncall() {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }

            // The customer id comes from preferences, and the trip id and reason fields come from
            // the shared state set earlier in the flow.
            Call<CancleTrip> _call = apiService.cancletripprocess(loginPrefManager.getCustomerID(), selected_trip_id, reason_id, reason, "1");
            _call.enqueue(new Callback<CancleTrip>() {
                @Override
                public void onResponse(Call<CancleTrip> call, Response<CancleTrip> response) {
                    try {
                        circularProgressBar.dismiss();
                        if (response.body().getHttpCode() == 200) {
                            // The request succeeded, so the hidden reason dialog is released and
                            // the server message is shown in an alert that triggers the reload.
                            cancelRideDialogView.dismiss();
                            AleartDialogCallMethod("" + response.body().getMsg());
                        } else {
                            Toast.makeText(getContext(), "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            // The server refused the cancel: its message is toasted and the same
                            // reason dialog is shown again so another choice can be made.
                            cancelRideDialogView.show();
                        }
                    } catch (Exception e) {
                        circularProgressBar.dismiss();
                        Log.e("onResponse", "Exception" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<CancleTrip> call, Throwable t) {
                    Log.e("onFailure", "Exception" + t.getMessage());
                    // On a network failure the reason dialog stays hidden, and only the progress
                    // bar is closed.
                    circularProgressBar.dismiss();
                }
            });
        } catch (Exception ex) {
            circularProgressBar.dismiss();
            Log.e("UpdateProfileRequMeth", "Exception" + ex.getMessage());
        }
    }

    /**
     * Shows the server's message. Pressing its button closes it and calls
     * MyOrdersActivity.getOrders, so the lists refresh after a cancellation. An outside tap does
     * not close it.
     */
    private void AleartDialogCallMethod(String message) {
        alertDialog = new AlertDialog(getContext(), message, new AlertDialog.OnClickListener() {
            @Override
            public void onClick() {
                alertDialog.dismiss();
                myOrdersActivity.getOrders();
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Lets the host push a new list without a request. It needs onViewCreated to have run first,
     * because it uses orders_view and no_orders, and a null list throws on the size check.
     */
    public void setOrders(List<Scheduled> orders) {
        upcomingOrders = orders;
        if (upcomingOrders.size() > 0) {
            no_orders.setVisibility(View.GONE);
            orders_view.setVisibility(View.VISIBLE);
            orders_view.setAdapter(new UpcomingOrderAdapter(getContext(), upcomingOrders, new UpcomingOrderAdapter.UpcomingOrderInterface() {
                @Override
                public void orderselected(String trip_id) {
                    selected_trip_id = trip_id;
                    gettripDetails(selected_trip_id);
                }
            }));
        }
        // An empty list hides the RecyclerView but leaves its previous adapter attached, because
        // only the non-empty branch replaces the adapter.
        if (upcomingOrders.size() <= 0) {
            orders_view.setVisibility(View.GONE);
            no_orders.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MyOrdersActivity.
        myOrdersActivity = (MyOrdersActivity) context;
    }
}
