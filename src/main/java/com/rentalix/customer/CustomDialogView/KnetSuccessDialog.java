/*
 * Shows a payment result from the first PaymentDetails entry: its amount after the stored currency
 * symbol, its update time and its payment ID. When the user closes the dialog, KnetInterface gets
 * true.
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
import android.widget.TextView;

import com.rentalix.customer.ModelClass.PaymentDetailsApi.PaymentDetails;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.List;

public class KnetSuccessDialog extends Dialog {
    Context context;
    List<PaymentDetails> paymentDetails;
    public KnetInterface knetInterface;
    Button ok_btn;
    TextView amount,date,reference_id;
    LoginPrefManager loginPrefManager;


    /**
     * The list must have at least one entry, or get(0) in onCreate throws.
     */
    public KnetSuccessDialog(Context context,int themeResId,List<PaymentDetails> paymentDetails, KnetInterface knetInterface){
        super(context,themeResId);
        this.context=context;
        this.paymentDetails=paymentDetails;
        this.knetInterface=knetInterface;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.knet_payment_success_view);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        amount=findViewById(R.id.amount_txt);
        date=findViewById(R.id.date);
        reference_id=findViewById(R.id.reference_id);
        ok_btn=findViewById(R.id.ok_btn);

        onclickevents();


        loginPrefManager=new LoginPrefManager(context);
        // With the symbol "$" and an amount of "12", this shows "$ 12".
        amount.setText(""+loginPrefManager.getStringValue("currency_symbol") + " "+paymentDetails.get(0).getTransactionAmount());
        date.setText(paymentDetails.get(0).getUpdatedAt());
        reference_id.setText(paymentDetails.get(0).getPaymentId());



    }

    /**
     * super already closes the dialog, so back always closes it; the listener is told only if it
     * is set.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(knetInterface!=null){
            knetInterface.dialogselected(true);
            dismiss();
        }
    }

    private void onclickevents(){
        // With no listener, OK does nothing and the dialog stays open. Otherwise it closes and
        // then reports true.
        ok_btn.setOnClickListener(view -> {
            if(knetInterface!=null){
                dismiss();
                knetInterface.dialogselected(true);
            }
        });
    }


    public interface KnetInterface{
        void dialogselected(boolean value);
    }
}
