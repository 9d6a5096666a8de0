/*
 * Shows the credit card layout as a full-width, untitled dialog on a transparent background, and
 * needs an Activity as its context.
 */
package com.rentalix.customer.CustomDialogView;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalix.customer.R;

public class CreditCardDialog extends Dialog {

    Context context;
    Activity activity;
    ConstraintLayout constraintLayout;
    private boolean showingGray = true;

    private AnimatorSet inSet;
    private AnimatorSet outSet;


    public CreditCardDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_credit_card);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The cast throws ClassCastException if the dialog was built with a context that is not an
        // Activity, such as the application context.
        activity = (Activity) context;
        Button button = findViewById(R.id.submit_btn);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }
}
