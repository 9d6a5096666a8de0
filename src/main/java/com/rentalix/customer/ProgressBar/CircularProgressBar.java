/*
 * A dialog whose only content is a spinning ProgressBar on a clear background, which the user
 * cannot close.
 */
package com.rentalix.customer.ProgressBar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * Modal progress indicator shown while a request runs.
 */
public class CircularProgressBar extends Dialog {

    public CircularProgressBar(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // Back and touches outside do not close it, so only a dismiss() call from the code ends
        // it.
        setCancelable(false);
        if (getWindow() != null) {
            // getWindow() can be null for a Dialog, hence the check. The clear background leaves
            // only the spinner visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
