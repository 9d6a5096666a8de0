/*
 * Shows a fixed message in a full-width dialog that neither back nor an outside tap can cancel,
 * with a single OK button that calls an OnClickListener. The OK handler does not dismiss the
 * dialog, so closing it is left to the listener; with a null listener, OK does nothing.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.rentalix.customer.R;

public class AlertDialog extends Dialog {

    private Context context;
    /**
     * Private and never reassigned, so the OK handler always takes the redirect_type == 0 branch;
     * every branch makes the same call anyway.
     */
    private int redirect_type = 0;

    private OnClickListener alertDialogInterface;
    private String msg;

    public AlertDialog(Context context, String msg, OnClickListener listener) {
        super(context);
        this.context = context;
        this.alertDialogInterface = listener;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.login_aleart_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView aleart_dailog_message_txt_view = findViewById(R.id.aleart_dailog_message_txt_view_);
        // The message from the constructor is set once here; changing msg afterward would not
        // update the view.
        aleart_dailog_message_txt_view.setText(msg);
        onClickevents();
    }

    /**
     * do click actions.
     */
    private void onClickevents() {
        findViewById(R.id.aleart_dialog_ok_btn_).setOnClickListener(v -> {
            if (redirect_type == 0) {
                if (alertDialogInterface != null) {
                    alertDialogInterface.onClick();
                }
            } else if (redirect_type == 1) {
                if (alertDialogInterface != null) {

                    alertDialogInterface.onClick();
                }
            } else if (redirect_type == 4) {
                if (alertDialogInterface != null) {

                    alertDialogInterface.onClick();
                }

            } else if (redirect_type == 3) {
                if (alertDialogInterface != null) {
                    alertDialogInterface.onClick();
                }
            }


        });
    }

    public interface OnClickListener {
        public void onClick();
    }
}
