/*
 * Shows a completed-trip summary dialog. The constructor stores the trip, a callback and a
 * preference manager, and onCreate later fills in the booking key, the total fare and, when it is
 * nonzero, the promo discount from that trip. The rate button reports back through the single
 * callback method with 2, and the close icon with 1. Neither handler dismisses the dialog, so the
 * caller decides what happens next. The currency symbol used as a prefix is read from stored
 * preferences at the moment the dialog is built.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultipleDropTrip;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

public class OrderCompleteDialogView extends Dialog {
    Context context;
    Ordercompleteinterface ordercompleteinterface;
    Button ok_btn,rate_driver;
    LoginPrefManager loginPrefManager;
    ImageView ivClose;
    TextView total_fare,booking_id,promo_fare,offer_fare;
    /**
     * Trip shown by onCreate; it is only read when the dialog is first shown, not in the
     * constructor.
     */
    MultipleDropTrip details;
    LinearLayout promo_fare_view,offer_fare_view;
    /**
     * No views exist yet at this point; they are looked up in onCreate once the dialog is shown.
     */
    public OrderCompleteDialogView(Context context, int themeResId, MultipleDropTrip tripdetails, Ordercompleteinterface ordercompleteinterface) {
        super(context, themeResId);
        this.context=context;
        this.ordercompleteinterface=ordercompleteinterface;
        loginPrefManager=new LoginPrefManager(context);
        details=tripdetails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds the content, so this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_complete_view);
        // Makes the dialog span the full screen width while its height wraps the layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ivClose=findViewById(R.id.ivClose);
        total_fare=findViewById(R.id.total_fare);
        booking_id=findViewById(R.id.booking_id);
        promo_fare=findViewById(R.id.promo_fare);
        offer_fare=findViewById(R.id.offer_fare);
        promo_fare_view=findViewById(R.id.promo_fare_view);
        offer_fare_view=findViewById(R.id.offer_fare_view);
        // A null trip or detail throws inside this block; it is logged and the remaining fields
        // keep their layout defaults.
        try {
            booking_id.setText(""+details.getTripDetails().getBookingKey());
            total_fare.setText(loginPrefManager.getStringValue("currency_symbol")+" "+details.getTripDetails().getTotalFare());
            // The discount is compared as text. A value rendering as "0.0" leaves the promo row at
            // its layout visibility. Any other value, for example "12.5", shows the row as
            // "-<symbol> 12.5", and so would "0" or "null", since neither equals "0.0".
            String promocode_fare = ""+details.getTripDetails().getDiscountPromoFare();
            if(!promocode_fare.equals("0.0")) {
                promo_fare_view.setVisibility(View.VISIBLE);
                promo_fare.setText("-" + loginPrefManager.getStringValue("currency_symbol") + " " + promocode_fare);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Looked up outside the try, so the rate listener is still attached if filling the texts
        // failed.
        rate_driver=findViewById(R.id.rate_btn);
         // Must run after every findViewById above, because both listeners use the found views.
         onClickeevents();
    }
    private void onClickeevents() {
       rate_driver.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Status 2 goes to the caller only when a callback was supplied; otherwise the tap
               // does nothing.
               if (ordercompleteinterface!=null){
                   ordercompleteinterface.completeordermethod(2);
               }
           }
       });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 for the close icon; the dialog stays open unless the callback dismisses
                // it.
                ordercompleteinterface.completeordermethod(1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Implemented by the caller to receive 1 for close and 2 for rate.
     */
    public interface Ordercompleteinterface{
        void completeordermethod(int status);
    }

}
