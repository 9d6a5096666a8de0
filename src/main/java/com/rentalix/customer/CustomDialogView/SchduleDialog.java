/*
 * Lets the user pick a day and a 24-hour time in a dialog and hands both, as fixed-format strings,
 * to the listener given at construction.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.rentalix.customer.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time picker of a later delivery; hands back the date as yyyy-MM-dd and the time as
 * HH:mm.
 */
public class SchduleDialog extends Dialog {
    private final SchduleDialogInterface schduleDialogInterface;

    public interface SchduleDialogInterface {
        void dateselected(String date, String time);

        void onCancel();
    }

    public SchduleDialog(Context context, int themeResId, SchduleDialogInterface schduleDialogInterface) {
        super(context, themeResId);
        this.schduleDialogInterface = schduleDialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_schdule);
        DatePicker datePicker = findViewById(R.id.schdule_date);
        TimePicker timePicker = findViewById(R.id.schdule_time);
        // Days before today can't be chosen; the minimum sits one second before now, so today
        // itself stays selectable.
        datePicker.setMinDate(Calendar.getInstance().getTimeInMillis() - 1000);
        timePicker.setIs24HourView(true);
        Button ok = findViewById(R.id.schdule_ok_btn);
        Button cancel = findViewById(R.id.schdule_cancel_btn);
        // Locale.ENGLISH keeps ASCII digits even when the app runs in another language; DatePicker
        // months count from 0, hence +1, e.g. month index 2 gives "03". The dialog stays open
        // here, so the listener must dismiss it.
        ok.setOnClickListener(v -> schduleDialogInterface.dateselected(
                String.format(Locale.ENGLISH, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()),
                String.format(Locale.ENGLISH, "%02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute())));
        // Closes before reporting, so the listener finds the dialog already gone.
        cancel.setOnClickListener(v -> {
            dismiss();
            schduleDialogInterface.onCancel();
        });
    }
}
