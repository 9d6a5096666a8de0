/*
 * Confirms a scheduled ride. onCreate reads the booking reference and the advance date and time
 * from stored preferences and shows each after a localized label. The date and time are rendered
 * in bold through HTML with a fixed font color. The OK button only notifies the RideLaterInterface
 * callback given to the constructor, leaving closing to it, while the back key cancels the dialog
 * through the superclass. The constructor taking the callback is the one that sets the context and
 * preference manager that onCreate reads.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

public class RideLaterDialogView extends Dialog {
    Context context;
    private Button ride_later_ok;
    private TextView ref_no_text,scheduled_text;
    private LoginPrefManager loginPrefManager;
    RideLaterInterface rideLaterInterface;
    /**
     * Stores the context and creates the preference manager that onCreate needs to build both
     * texts.
     */
    public RideLaterDialogView(Context context, int themeResId, RideLaterInterface rideinterface) {
        super(context, themeResId);
        this.context=context;
        rideLaterInterface=rideinterface;
        loginPrefManager=new LoginPrefManager(context);
    }
    public RideLaterDialogView(Context context, int themeResId) {
        super(context, themeResId);

    }
    protected RideLaterDialogView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_ride_later);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ride_later_ok = findViewById(R.id.ride_later_ok_btn);
        ref_no_text = findViewById(R.id.ridelaterref);
        scheduled_text = findViewById(R.id.ridelaterschedule);
        // "ref_no" is read at display time, so it must already be saved in preferences before the
        // dialog is shown.
        String ref = context.getResources().getString(R.string.ride_later_booking_ref) + " "+loginPrefManager.getStringValue("ref_no");
        // The appended font tag wraps an empty bold element and adds no visible text. Because the
        // whole string is parsed as HTML, any markup in the stored reference is interpreted rather
        // than shown literally.
        ref_no_text.setText(Html.fromHtml(ref + "<font color='#2B2B2B'><b></b></font>"));

        String schedule =
                context.getResources().getString(R.string.ride_later_scheduled) + " ";
        // Date and time are joined by one space inside the bold span, so stored values <date> and
        // <time> display as "<date> <time>" after the label.
        String newtext= "<font color='#2B2B2B'><b>"+loginPrefManager.getStringValue("date_Adv")+" "
                                              +loginPrefManager.getStringValue("time_Adv")+"</b></font>";
        scheduled_text.setText(Html.fromHtml(schedule + newtext));
        ride_later_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the OK tap does nothing, and the dialog stays open.
                if (rideLaterInterface!=null){
                    rideLaterInterface.ridelatermethod();
                }
            }
        });
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    /**
     * Implemented by the caller to handle the OK button, including closing the dialog.
     */
    public interface RideLaterInterface{
        void ridelatermethod();
    }
}
