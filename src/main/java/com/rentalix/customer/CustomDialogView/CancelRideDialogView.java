/*
 * Lets the user pick a cancel reason from a spinner and hands the choice to the caller. The
 * constructor stores the reason list. onCreate fills the spinner with each reason's get1() text
 * and builds a parallel id list in the same order. The cancel button looks up the id by spinner
 * position and passes the text and id to CancelRideInterface. The dialog sends no request itself;
 * acting on the choice is left to the caller.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.rentalix.customer.ModelClass.CancleReasonApi.Reason;
import com.rentalix.customer.ProgressBar.CircularProgressBar;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CancelRideDialogView extends Dialog {

    /**
     * Read in onCreate, where its size is checked, so it has to be non-null by then; its order
     * fixes both the spinner entries and the id list.
     */
    private List<Reason> reasonList;
    Button cancle_btn;
    CancelRideInterface cancelRideInterface;
    Context context;

    ListView cancel_resaons_lv;
    private RadioGroup canclegroup;

    private Button cancel_ride_yes_btn;
    private Button cancel_ride_no_btn;
    private String[] listOfItems;
    List<String> resons = new ArrayList<>();
    String reason;
    private CircularProgressBar circularProgressBar;
    private LoginPrefManager loginPrefManager;
    private EditText cancel_ride_msg;
    String selected_ext = "null";
    Spinner reasons_spinner;
    private List<String> reason_name_list;
    /**
     * Index i holds the id for spinner position i, so it has to stay in step with
     * reason_name_list.
     */
    private List<String> reasonid = new ArrayList<String>();
    private Set<String> reasons_set;
    private Set<String> resaonid_list;


    /**
     * Sets the reason list, callback, progress bar and preference manager that onCreate and the
     * click handler read.
     */
    public CancelRideDialogView(Context context, int themeResId, List<Reason> reasonList, CancelRideInterface cancelRideInterface) {
        super(context, themeResId);
        this.context = context;
        this.reasonList = reasonList;
        this.cancelRideInterface = cancelRideInterface;
        circularProgressBar = new CircularProgressBar(context);
        loginPrefManager = new LoginPrefManager(context);
    }

    protected CancelRideDialogView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CancelRideDialogView(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * delivers the selected cancel reason and its id
     */
    public interface CancelRideInterface {
        void cancelmethod(String reason, String reasonId);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_cancle_reasons);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        reasons_set = new HashSet<>();
        resaonid_list = new HashSet<>();
        Log.e("Lang", loginPrefManager.getStringValue("Lang"));
        reasons_spinner = findViewById(R.id.reasons_spinner);
        cancle_btn = findViewById(R.id.cancel_ride_btn);
        // With an empty list no adapter is set, so the spinner has no selected item and a cancel
        // click returns without calling back.
        if (reasonList.size() > 0) {
            reason_name_list = new ArrayList<>();
            for (int i = 0; i < reasonList.size(); i++) {
                reason_name_list.add(reasonList.get(i).getReason().get1());
                reasonid.add(reasonList.get(i).getId());
                Log.e("reson_name", "------" + reason_name_list.size());
                Log.e("English reasons", "-" + reasonList.get(i).getReason().get1() + "/" + reasonList.get(i).getId());
                Log.e("arabic", "-" + reasonList.get(i).getReason().get2() + "/" + reasonList.get(i).getId());
            }
            Log.e("reson_name outler", "------" + reason_name_list.size());
            // The adapter shows reason_name_list unchanged, so spinner position 2 is the third
            // reason and maps to reasonid.get(2).
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(context, R.layout.custom_spinner, reason_name_list);
            reasons_spinner.setAdapter(arrayAdapter);
        }
        onClickevents();
    }

    private void onClickevents() {
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String selectedItem;
                try {
                    // getSelectedItem gives null when the spinner has no items, so toString throws
                    // and the click is ignored.
                    selectedItem = reasons_spinner.getSelectedItem().toString();
                } catch (Exception e) {
                    // nothing selected
                    return;
                }
                int selectedItemPosition = reasons_spinner.getSelectedItemPosition();
                String selectedId = reasonid.get(selectedItemPosition);

                Log.e("reason details", "-" + selectedItem + "/" + selectedId);
                // The dialog stays open after the callback; closing it is up to the caller.
                if (cancelRideInterface != null) {
                    cancelRideInterface.cancelmethod(selectedItem, selectedId);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first; the extra dismiss runs only when a callback
        // is set.
        super.onBackPressed();
        if (cancelRideInterface != null) {
            dismiss();
        }
    }
}
