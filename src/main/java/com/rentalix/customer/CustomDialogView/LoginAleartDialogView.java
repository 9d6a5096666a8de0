/*
 * Shows a modal dialog with one message and one OK button, where an integer code given at
 * construction decides what OK and the back key do. Depending on that code they dismiss the
 * dialog, call a callback, or open the login or menu screen. Callbacks come from the constructor
 * or from amountcallback and walletcallback, and they must be set before the user taps OK. A
 * callback that is still null is skipped. The optional OnClickListener runs on every OK tap,
 * before the code-specific action.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.rentalix.customer.Activities.LoginTabActivity;
import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.Vars;

public class LoginAleartDialogView extends Dialog {
    LoginAleartDialogView.OnClickListener onClickListener;
    /**
     * Action code, 0 by default, which means OK and back only dismiss. onCreate handles codes 1 to
     * 6 and two Vars constants, and onBackPressed handles codes 0 to 4 itself and just dismisses
     * for all other codes.
     */
    private int redirect_type=0;
    private Context context;
    private String message;
    private TextView aleart_dailog_message_txt_view;
    private Button aleart_dialog_ok_btn;
    /**
     * Set through amountcallback and called for codes 1, 5 and 6.
     */
    public AmountReveivedInterface amountReveivedInterface;
    /**
     * Set through walletcallback and called for codes 3 and 4.
     */
    public Walletbalnceinterface walletbalnceinterface;
    RescheduleInterface rescheduleInterface;

    /**
     * Leaves context, message and code unset, so the message view gets null text and OK only
     * dismisses.
     */
    protected LoginAleartDialogView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public LoginAleartDialogView(Context context, String message, int option) {
        super(context);
        this.context = context;
        this.message = message;
        this.redirect_type = option;
    }

    public LoginAleartDialogView(Context context, String message, int option,RescheduleInterface rescheduleInterface) {
        super(context);
        this.context = context;
        this.message = message;
        this.redirect_type = option;
        this.rescheduleInterface = rescheduleInterface;
    }

    /**
     * Keeps code 0, so once the listener has run, OK dismisses the dialog.
     */
    public LoginAleartDialogView(Context context, String message,OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.message = message;
        this.onClickListener = onClickListener;
    }

    public LoginAleartDialogView(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own background show, and the
        // MATCH_PARENT width set after setContentView stretches the dialog across the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.login_aleart_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Turns off the default cancel on back and on outside taps, but the back key still reaches
        // the overridden onBackPressed below.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        aleart_dailog_message_txt_view=findViewById(R.id.aleart_dailog_message_txt_view_);
        aleart_dailog_message_txt_view.setText(message);
        aleart_dialog_ok_btn=findViewById(R.id.aleart_dialog_ok_btn_);
        aleart_dialog_ok_btn.setOnClickListener(v -> {
            // Runs first for every code, so a listener passed with a non-zero code would still be
            // followed by that code's action.
            if (onClickListener!=null){
                onClickListener.onClick();
            }
            if (redirect_type==0)dismiss();
            else if (redirect_type==1){
                dismiss();
                if (amountReveivedInterface != null)amountReveivedInterface.amountreceivedsuccess();
            }
            else if (redirect_type==2){
                // Code 2 does not dismiss the dialog; FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK
                // starts the login screen as the root of a fresh task.
                Intent intent=new Intent(context, LoginTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
            else if ( redirect_type==3){
                // Codes 3 to 6 leave the dialog showing and only notify their callback; only code
                // 1 dismisses before calling amountreceivedsuccess.
                if (walletbalnceinterface!=null)walletbalnceinterface.balncecheckprocess();
            }
            else if ( redirect_type==4){
                if (walletbalnceinterface!=null)walletbalnceinterface.balncecheckprocess();
            }
            else if ( redirect_type==5){
                if (amountReveivedInterface != null)amountReveivedInterface.amountreceivedsuccess();
            }
            else if ( redirect_type==6){
                if (amountReveivedInterface != null)amountReveivedInterface.amountreceivedsuccess();
            }

            else if ( redirect_type == Vars.RIDE_TIME_EXCEEDED_ALERT ){
                // This branch and the next are tested only after codes 0 to 6, so they take effect
                // only when the Vars constants hold other values.
                if (rescheduleInterface!=null)rescheduleInterface.invalidDateReschedule();
            }

            else if (redirect_type == Vars.NoDriversAvailable){
                dismiss();
                Intent mIntent = new Intent(context, MenuActivity.class);
                // Unlike code 2, no FLAG_ACTIVITY_NEW_TASK is added here, and the dialog is
                // dismissed before the menu screen starts.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(mIntent);
            }

        });


    }


    @Override
    public void onBackPressed() {
        // Back mirrors OK only for codes 0, 1 and 3: code 2 ignores back entirely, code 4
        // dismisses without the wallet callback, and every other code just dismisses.
        if (redirect_type==0)dismiss();
        else if (redirect_type==1){
            dismiss();
            if (amountReveivedInterface != null)amountReveivedInterface.amountreceivedsuccess();
        }
        else if (redirect_type==2){

        }
        else if ( redirect_type==3){
            if (walletbalnceinterface!=null)walletbalnceinterface.balncecheckprocess();
        }
        else if ( redirect_type==4){
            dismiss();
        }
        else {
            dismiss();
        }
    }

    /**
     * Must be called before the user taps OK or presses back, because both read the field at that
     * moment.
     */
    public void amountcallback(AmountReveivedInterface amountReveivedInterface){
        this.amountReveivedInterface=amountReveivedInterface;
    }

    public interface AmountReveivedInterface{
        void amountreceivedsuccess();
    }

    public void walletcallback(Walletbalnceinterface walletbalnceinterface){
        this.walletbalnceinterface=walletbalnceinterface;
    }

    public interface Walletbalnceinterface{
        void balncecheckprocess();
    }
    public interface OnClickListener{
        void onClick();
    }
    public interface RescheduleInterface{
        void invalidDateReschedule();
    }
}
