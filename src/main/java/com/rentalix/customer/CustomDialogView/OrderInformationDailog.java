/*
 * Displays a trip's order details in a full-width dialog. The constructor keeps the trip details,
 * a callback and a preference manager. onCreate binds the pickup text, the currency-prefixed total
 * fare and the quantity from them. The pickup label is taken from the first entry of the trip's
 * multi-drop list. The close button only notifies the callback, while the back key closes the
 * dialog itself.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.ModelClass.MultiplDropTripDetails.TripDetails;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

public class OrderInformationDailog extends Dialog {
    private Button close_btn;
    Context context;
    TextView pickup_location,drop_location,customer_name,weight,qty,total_amount;
    TextView shipment_data;
    private TripDetails tripDetails;
    RatingBar customer_rating_bar;
    OrderInformationDialog informationDialog;
    LoginPrefManager loginPrefManager;
    String download_url;
    ProgressBar progressBar;
    public OrderInformationDailog(Context context, int themeResId, TripDetails details, OrderInformationDialog orderInformationDialog) {
        super(context, themeResId);
        this.context=context;
        this.informationDialog=orderInformationDialog;
        loginPrefManager=new LoginPrefManager(context);
        tripDetails=details;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background define the dialog's
        // visible shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.order_information_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Log.e("----","-----");
        close_btn=findViewById(R.id.cancle_btn);
        pickup_location=findViewById(R.id.pickup_location);
        total_amount=findViewById(R.id.total_fare);
        weight=findViewById(R.id.order_weight);
        qty=findViewById(R.id.order_qty);
        // The drop-location list is laid out vertically; setHasFixedSize tells RecyclerView that
        // changes to its items do not change its own size.
        RecyclerView r_view=findViewById(R.id.drop_locations_view);
        r_view.setHasFixedSize(true);
        r_view.setLayoutManager(new LinearLayoutManager(context));
        // Steps run in order, so an empty multi-drop list makes index 0 throw at the pickup step,
        // and the total and quantity are then never set.
        try{
            pickup_location.setText(tripDetails.getMultiDrop().get(0).getDropLocAdd());
            // The currency symbol is read from preferences each time the dialog is created, then
            // joined to the fare with a space.
            total_amount.setText(loginPrefManager.getStringValue("currency_symbol")+" "+tripDetails.getTotalFare());
            qty.setText(tripDetails.getQuantity());
        }catch(Exception e){
            Log.e("Exception",e.getMessage());
        }

        // Only forwards the tap; closing the dialog is left to the callback.
        close_btn.setOnClickListener((view)->{
            if(informationDialog!=null){
                informationDialog.orderinformation();
            }
        });
    }

    @Override
    public void onBackPressed(){
        // The superclass cancels the dialog on back, and dismiss follows it.
        super.onBackPressed();
        dismiss();
    }

    /**
     * Implemented by the caller to react to the close button.
     */
    public interface OrderInformationDialog{
        void orderinformation();
    }
}
