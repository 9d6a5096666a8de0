/*
 * Shows a waiting dialog after a trip request and drives it with a shared countdown timer.
 * Creating the dialog starts the timer, which polls the trip status every 10 seconds through
 * checkDriverStatus. When a driver accepts, the dialog stores the driver details, opens
 * TrackRideActivity and stops polling. The cancel button sends a cancel request with flag "1".
 * When the timer runs out, the dialog reports cancellation to the caller and, unless a user cancel
 * already succeeded, sends one with flag "2". Trip and customer ids come from LoginPrefManager,
 * and the timer is stopped whenever the dialog stops.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.rentalix.customer.Activities.TrackRideActivity;
import com.rentalix.customer.ModelClass.CancleReasonApi.CancleTrip;
import com.rentalix.customer.ModelClass.CancleReasonApi.Reason;
import com.rentalix.customer.ModelClass.TripStatusApi.TripStatus;
import com.rentalix.customer.ProgressBar.CircularProgressBar;
import com.rentalix.customer.R;
import com.rentalix.customer.Service.APIServiceFactory;
import com.rentalix.customer.Service.ApiService;
import com.rentalix.customer.Utils.LoginPrefManager;
import com.rentalix.customer.Utils.Vars;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelDialog extends Dialog {

    Button cancle_btn;
    CancelBookInterface cancelBookInterface;
    Context context;
    /**
     * Static, so one timer is shared by every instance of this dialog; startCountdownTimer cancels
     * whatever an earlier dialog left running before it creates a new one.
     */
    static CountDownTimer countDownTimer;
    Button btnNewTrip;
    /**
     * Set to "1" after a user cancel succeeds and to "2" after a timeout cancel succeeds; onFinish
     * checks for "1" so it does not send a second cancel request.
     */
    String cancelResp = "";

    ListView cancel_resaons_lv;
    private RadioGroup canclegroup;

    private Button cancel_ride_yes_btn;
    private Button cancel_ride_no_btn;
    public ApiService apiService;
    private String[] listOfItems;
    List<String> resons = new ArrayList<>();
    String reason;
    TapPaymentDialog tapPaymentDialog;
    private CircularProgressBar circularProgressBar;
    private LoginPrefManager loginPrefManager;
    private EditText cancel_ride_msg;
    String selected_ext = "null";
    Spinner reasons_spinner;
    List<String> reason_name_list = new ArrayList<String>();
    List<String> reasonid = new ArrayList<String>();
    List<Reason> reasonList;
    private Set<String> reasons_set;
    private Set<String> resaonid_list;

    LoginAleartDialogView loginAleartDialogView;
    /**
     * Holds the milliseconds left at the latest timer tick.
     */
    long time_countdown;

    /**
     * Sets up the context, callback, progress bar and preference manager that the requests and
     * click handlers below use.
     */
    public CancelDialog(Context context, CancelBookInterface cancelBookInterface) {
        super(context);
        this.context = context;
        this.cancelBookInterface = cancelBookInterface;
        circularProgressBar = new CircularProgressBar(context);
        loginPrefManager = new LoginPrefManager(context);
    }


    protected CancelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CancelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API service is created here rather than in the constructor, so the requests below
        // rely on onCreate having run first.
        apiService = APIServiceFactory.getApiService();
        // The title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.cancel_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancle_btn = findViewById(R.id.cancel_driver_btn);
        btnNewTrip = findViewById(R.id.btnNewTrip);
        // Polling starts as soon as the dialog is created, before the buttons get their listeners.
        startCountdownTimer();
        onClickevents();
    }


    private void onClickevents() {

        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canclemethodoncall();
            }
        });

        btnNewTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, which also stops the timer through onStop, before
                // the caller starts a new trip.
                if (cancelBookInterface != null) {
                    CancelDialog.this.dismiss();
                    cancelBookInterface.onClickNewTrip();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // A dismissed dialog stops polling, so its timer cannot cancel a later trip.
        stopCountdownTimer();
    }

    /**
     * this method is used to cancel the pending trip request
     */
    public void canclemethodoncall() {
        // Shows the progress bar and sends the cancel request for the stored trip with flag "1";
        // the outer catch only covers failures while building or queueing the call.
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            Call<CancleTrip> call = apiService.cancletripprocess(loginPrefManager.getCustomerID(), loginPrefManager.getStringValue("trip_id"),
                    "", "", "1");
            call.enqueue(new Callback<CancleTrip>() {
                @Override
                public void onResponse(Call<CancleTrip> call, Response<CancleTrip> response) {
                    try {
                        circularProgressBar.dismiss();
                        // A non-2xx reply has a null body, so this throws. The catch then hides
                        // the progress bar, tells the user, and the dialog stays as it is.
                        if (response.body().getHttpCode() == 200) {
                            // Recording the success lets the timer's onFinish skip its own cancel
                            // request if it fires before the dialog stops.
                            cancelResp = "1";
                            cancelBookInterface.cancelbookmethod("true");
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            dismiss();
                        } else {
                            Toast.makeText(context, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            // A reply other than 200 keeps the dialog on screen, so the user can
                            // try again or keep waiting.
                            CancelDialog.this.show();
                        }
                    } catch (Exception e) {
                        circularProgressBar.dismiss();
                        e.printStackTrace();
                        showShortToastMessage("Something went wrong, please try again!");
                    }
                }

                @Override
                public void onFailure(Call<CancleTrip> call, Throwable t) {
                    circularProgressBar.dismiss();
                    showShortToastMessage("Something went wrong, please try again!");
                }
            });
        } catch (Exception e) {
            circularProgressBar.dismiss();
            e.printStackTrace();
        }
    }


    /**
     * this method is used to start the Countdowntimer
     */
    private void startCountdownTimer() {
        // Cancelling the previous timer first means at most one timer keeps polling, even if
        // another dialog started one.
        stopCountdownTimer();
        // Runs for Vars.reqTimeoutInMilliSecs and ticks every 10000 ms; each tick records the time
        // left and asks the server for the trip status.
        countDownTimer = new CountDownTimer(Vars.reqTimeoutInMilliSecs, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
                time_countdown = millisUntilFinished;
                checkDriverStatus();
            }

            @Override
            public void onFinish() {
                // The caller is told of the cancellation whether or not a user cancel already
                // succeeded; only the network cancel is skipped when cancelResp is "1".
                cancelBookInterface.cancelbookmethod("true");
                if (cancelResp.equals("1")) {
                    CancelDialog.this.dismiss();
                } else {
                    // Dismissing here also runs onStop, which clears the timer before the timeout
                    // cancel request is sent.
                    CancelDialog.this.dismiss();
                    cancletrip();
                }
            }
        }.start();
    }


    /**
     * this method is used to stop the Countdowntimer
     */
    private void stopCountdownTimer() {
        try {
            // The field is null after a previous stop, so calling this more than once only cancels
            // the first time.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * this method is used to check driver current status
     */
    private void checkDriverStatus() {
        // Compares the driver status as a string: "1" is handled as acceptance, "0" and "2" keep
        // polling, "3" stops polling with the dialog left open, and any other value keeps polling.
        Call<TripStatus> call = apiService.tripstatusprocess(loginPrefManager.getStringValue("trip_id"), loginPrefManager.getCustomerID());
        call.enqueue(new Callback<TripStatus>() {
            @Override
            public void onResponse(Call<TripStatus> call, Response<TripStatus> response) {
                try {
                    // A missing body or result data throws here; the catch only logs it, so that
                    // tick is skipped and polling goes on.
                    if (response.body().getHttpCode() == 200) {
                        if (response.body().getResData().getDriverStatus().toString().equals("1")) {
                            // The same driver id is stored under two keys, alongside the accept
                            // and position flags that are set to "1".
                            loginPrefManager.setStringValue("driver_id", response.body().getResData().getDriverId() + "");
                            loginPrefManager.setStringValue("driver_id_accepted", String.valueOf(response.body().getResData().getDriverId()));
                            loginPrefManager.setStringValue("trip_accept", "1");
                            loginPrefManager.setStringValue("trip_position", "1");
                            Intent i = new Intent(context, TrackRideActivity.class);
                            context.startActivity(i);
                            CancelDialog.this.dismiss();
                            showShortToastMessage("Your order was accepted by driver");
                            // The dismiss above runs onStop, which has normally cleared the timer
                            // already, so this call finds it null.
                            stopCountdownTimer();
                        } else if (response.body().getResData().getDriverStatus().toString().equals("2") || response.body().getResData().getDriverStatus().toString().equals("0")) {
                        } else if (!response.body().getResData().getDriverStatus().toString().equals("3")) {
                        } else {
                            // Status "3" ends polling but sends no cancel, since onFinish will no
                            // longer run.
                            stopCountdownTimer();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TripStatus> call, Throwable t) {
                // Each failed poll shows a toast, so a lost connection repeats it on every tick.
                showShortToastMessage("Something went wrong, please try again!");

            }
        });
    }

    /**
     * this method is used to show toast msg.
     */
    public void showShortToastMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * callbacks for trip cancellation and starting a new trip
     */
    public interface CancelBookInterface {
        /**
         * Receives "true" both after a successful user cancel and when the timer runs out.
         */
        void cancelbookmethod(String string);

        /**
         * Called after the new trip button has dismissed the dialog.
         */
        void onClickNewTrip();
    }

    /**
     * this method is used to show tap payment views.
     */
    private void show_payment_view() {
        // Opens a payment dialog for the stored fare. Its callback closes it, shows the progress
        // bar, and hides the bar again when paid is true.
        tapPaymentDialog = new TapPaymentDialog(context, R.style.MyDialogStyle, loginPrefManager.getStringValue("amount_fare"), paid -> {
            tapPaymentDialog.dismiss();
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            if (paid) {
                if (circularProgressBar != null) {
                    circularProgressBar.dismiss();
                }
            }

        });
        tapPaymentDialog.setCanceledOnTouchOutside(false);
        tapPaymentDialog.show();
    }


    /**
     * this method is used to cancel the trip when the request times out.
     */
    private void cancletrip() {
        // Called only from the timer's onFinish after the dialog has been dismissed; it sends the
        // cancel with flag "2".
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            Call<CancleTrip> call = apiService.cancletripprocess(loginPrefManager.getCustomerID(), loginPrefManager.getStringValue("trip_id"),
                    "", "", "2");
            call.enqueue(new Callback<CancleTrip>() {
                @Override
                public void onResponse(Call<CancleTrip> call, Response<CancleTrip> response) {
                    try {
                        circularProgressBar.dismiss();
                        // Every outcome, whether success, error reply, exception or network
                        // failure, ends by dismissing; only success records cancelResp.
                        if (response.body().getHttpCode() == 200) {
                            cancelResp = "2";
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            dismiss();
                        } else {
                            showShortToastMessage(response.body().getMsg());
                            dismiss();
                        }
                    } catch (Exception e) {
                        circularProgressBar.dismiss();
                        dismiss();
                    }
                }

                @Override
                public void onFailure(Call<CancleTrip> call, Throwable t) {
                    circularProgressBar.dismiss();
                    dismiss();
                }
            });
        } catch (Exception e) {
            circularProgressBar.dismiss();
            Log.e("UpdateProfileRequMeth", "Exception" + e.getMessage());
            dismiss();
        }
    }

}
