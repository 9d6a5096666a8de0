/*
 * Lists the customer's scheduled trips and lets them set a new date and time for one of them.
 * onCreate builds the toolbar and list, then getscheduleOrders fills it. Picking a trip in the
 * list stores its id in selected_trip_id and opens the date/time dialog. Choosing a date and time
 * stores them and calls scheduleorder. On success the booking key, date and time are saved to
 * preferences and a confirmation dialog appears; closing it reloads the list. On a server error an
 * alert dialog is shown, and its callback reopens the date picker.
 */
package com.rentalix.customer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.Adapters.SchduleOrderAdpter;
import com.rentalix.customer.CustomDialogView.LoginAleartDialogView;
import com.rentalix.customer.CustomDialogView.RideLaterDialogView;
import com.rentalix.customer.CustomDialogView.SchduleDialog;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.SchduleOrders.SchduleOrders;
import com.rentalix.customer.ModelClass.SchduleOrders.Trips;
import com.rentalix.customer.ModelClass.ScheduleTripApi.schedulecustomertrip;
import com.rentalix.customer.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchduleDeilveryActivity extends LocalizationActivity implements LoginAleartDialogView.AmountReveivedInterface {
    private static final String TAG=SchduleDeilveryActivity.class.getSimpleName();
    Toolbar yourridestoolbar;
    private TextView your_rides_text_view;
    RecyclerView orders_view;
    List<Trips> tripsList;
    SchduleOrderAdpter schduleOrderAdpter;
    LinearLayout no_orders;
    /**
     * Shared state between the list callback, the date dialog and scheduleorder. All three must be
     * set before scheduleorder runs, and they keep the previous pick until overwritten.
     */
    String selected_trip_id,selected_date,selected_time;
    SchduleDialog schduleDialog;
    RideLaterDialogView rideLaterDialogView;
    LoginAleartDialogView loginAleartDialogView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schdule_deilvery);
        // The toolbar is set up before the list, so the title and back arrow exist even if the
        // request below fails.
        initializeorderTabView();
        orders_view=findViewById(R.id.orders_view);
        orders_view.setHasFixedSize(true);
        orders_view.setLayoutManager(new LinearLayoutManager(SchduleDeilveryActivity.this));
        no_orders=findViewById(R.id.no_rides_view);
        getscheduleOrders();
    }
    private void initializeorderTabView() {
        yourridestoolbar=findViewById(R.id.your_orders_toolbar);
        setSupportActionBar(yourridestoolbar);
        your_rides_text_view=findViewById(R.id.toolbartext);
        your_rides_text_view.setText(getString(R.string.schedule));
        yourridestoolbar.setNavigationIcon(R.drawable.arrow);
        setSupportActionBar(yourridestoolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // Arabic uses a mirrored back-arrow drawable; every other language uses the default arrow.
        if(LanguageSetting.getLanguage().equals("ar")){        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ar_back_arrow);
        }else{
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow);
        }
        // Toolbar navigation goes through onBackPressed, so it also relaunches MenuActivity rather
        // than only popping this screen.
        yourridestoolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
    private void show_schdule_dialog() {
        // The dialog is dismissed before scheduleorder runs, so the progress bar is not hidden
        // behind it.
        schduleDialog=new SchduleDialog(SchduleDeilveryActivity.this, R.style.MyDialogStyle, new SchduleDialog.SchduleDialogInterface() {
            @Override
            public void dateselected(String date, String time) {
                selected_date=date;
                selected_time=time;
                schduleDialog.dismiss();
                scheduleorder();
            }

            @Override
            public void onCancel() {

            }
        });
        // Taps outside the dialog do not close it, so the user must choose a date or cancel.
        schduleDialog.setCanceledOnTouchOutside(false);
        schduleDialog.show();
    }
    /**
     * Any httpCode other than 200 shows the empty view. A null body throws inside the try; the
     * catch shows the empty view too, and the progress bar is already dismissed.
     */
    private void getscheduleOrders() {
        try{
            if (circularProgressBar!=null)
                circularProgressBar.show();
            // The request is keyed only by the customer id stored in loginPrefManager.
            apiService.getschduleorders(loginPrefManager.getCustomerID()).enqueue(new Callback<SchduleOrders>() {
                @Override
                public void onResponse(Call<SchduleOrders> call, Response<SchduleOrders> response) {
                    try{
                        if (circularProgressBar!=null)
                            circularProgressBar.dismiss();
                        if (response.body().getHttpCode()==200){
                            tripsList=response.body().getOrderData().getTrips();
                            // The adapter reports the tapped trip's id through this lambda. A null
                            // id is ignored, so no dialog opens for it.
                            schduleOrderAdpter=new SchduleOrderAdpter(SchduleDeilveryActivity.this, tripsList, selected_trip_id -> {
                                if (selected_trip_id!=null){
                                        // The lambda parameter has the same name as the field, so
                                        // the field must be qualified with the activity to be
                                        // assigned.
                                        SchduleDeilveryActivity.this.selected_trip_id=selected_trip_id;
                                    show_schdule_dialog();
                                }
                            });
                            // The list and the empty view are toggled as a pair, so exactly one of
                            // them is visible after a reply.
                            no_orders.setVisibility(View.GONE);
                            orders_view.setVisibility(View.VISIBLE);
                            orders_view.setAdapter(schduleOrderAdpter);
                        }else {
                            orders_view.setVisibility(View.GONE);
                            no_orders.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        orders_view.setVisibility(View.GONE);
                        no_orders.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<SchduleOrders> call, Throwable t) {
                    if (circularProgressBar!=null)
                        circularProgressBar.dismiss();
                    // A network failure only logs the message. The views keep whatever visibility
                    // they had before.
                    Log.e("onFailure",""+t.getMessage());
                }
            });
        }catch (Exception e){
            if (circularProgressBar!=null)
                circularProgressBar.dismiss();
            Log.e("Exception",e.getMessage());
        }

    }
    /**
     * Sends the chosen trip id, date and time for this customer. It relies on the three selected_
     * fields being filled by the list and date callbacks.
     */
    private void scheduleorder() {
        try{
            if (circularProgressBar!=null)
                circularProgressBar.show();
            apiService.set_trip_schedule(loginPrefManager.getCustomerID(),selected_trip_id,selected_date,selected_time)
                    .enqueue(new Callback<schedulecustomertrip>() {
                        @Override
                        public void onResponse(Call<schedulecustomertrip> call, Response<schedulecustomertrip> response) {
                            try{
                                if (circularProgressBar!=null)
                                    circularProgressBar.dismiss();
                                // A null body throws here. The catch then shows the generic API
                                // error toast, and the progress bar has already been dismissed.
                                if (response.body().getHttpCode()==200){
                                    // The empty-string prefix turns the booking key into a String.
                                    // A null key would be stored as the text "null".
                                    loginPrefManager.setStringValue("ref_no",""+response.body().getResData().getTrip().getBookingKey());
                                    loginPrefManager.setStringValue("date_Adv",selected_date);
                                    loginPrefManager.setStringValue("time_Adv", selected_time);
                                    RideLaterScreenCall();
                                }else {
                                    // The alert registers this activity as its callback. That
                                    // callback is amountreceivedsuccess, which reopens the date
                                    // picker so the user can try again.
                                    AleartDialogCallMethod(response.body().getMsg(), 1);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                showShortToastMessage(getString(R.string.error_api));
                            }
                        }
                        // A failed call only hides the progress bar. No message is shown and the
                        // selections stay as they were.
                        @Override
                        public void onFailure(Call<schedulecustomertrip> call, Throwable t) {
                            if (circularProgressBar!=null)
                                circularProgressBar.dismiss();
                        }
                    });
        }catch (Exception e){
            if (circularProgressBar!=null)
                circularProgressBar.dismiss();
        }

    }
    /**
     * The dialog cannot be cancelled. Its own callback is the only way out, and that callback
     * reloads the list so it shows the new schedule.
     */
    private void RideLaterScreenCall() {
        rideLaterDialogView=new RideLaterDialogView(SchduleDeilveryActivity.this, R.style.Theme_CustomTranslucent , () -> {
            rideLaterDialogView.dismiss();
            getscheduleOrders();
        });
        rideLaterDialogView.setCanceledOnTouchOutside(false);
        rideLaterDialogView.setCancelable(false);
        rideLaterDialogView.show();
    }
    private void AleartDialogCallMethod(String message, int type) {
        loginAleartDialogView=new LoginAleartDialogView(SchduleDeilveryActivity.this,message,type);
        loginAleartDialogView.amountcallback(SchduleDeilveryActivity.this);
        loginAleartDialogView.show();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the menu is started with clear-top and clear-task
        // flags, and this activity finishes.
        Intent intent=new Intent(SchduleDeilveryActivity.this,MenuActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void amountreceivedsuccess() {
        show_schdule_dialog();
    }
}
