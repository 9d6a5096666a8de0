/*
 * Asks only for an amount, checks that it is at least 1, and passes it to
 * AddMoney_Payment_Interface.doPayment with an empty id. It reuses the add-money layout, but the
 * payment group is only set horizontal and gets no buttons here. Cancel and back close the dialog,
 * while a valid submit leaves it open.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentalix.customer.CustomViews.DecimalDigitsInputFilter;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.ArrayList;
import java.util.List;

public class AddMoneyDialogViewUpdated extends Dialog {
    private Context context;
    private EditText amount_edt;
    private RadioGroup payment_group;
    private Button submit_btn, cancle_btn;

    private String payment_id = "";
    private String default_id;
    private TextView amount_error, error_txt;
    private AddMoney_Payment_Interface addMoneyInterface;
    boolean clicked = false;
    private LoginPrefManager loginPrefManager;


    public AddMoneyDialogViewUpdated(Context context, int themeResId, AddMoney_Payment_Interface addMoneyInterface) {
        super(context, themeResId);
        this.context = context;
        this.addMoneyInterface = addMoneyInterface;
        this.loginPrefManager = new LoginPrefManager(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_add_money);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        payment_group = findViewById(R.id.payment_group);
        submit_btn = findViewById(R.id.submit_btn);
        cancle_btn = findViewById(R.id.cancle_btn);
        amount_edt = findViewById(R.id.amount_add);
        TextView header_title = findViewById(R.id.header_title);
        error_txt = findViewById(R.id.error_txt);
        amount_error = findViewById(R.id.amount_error);
        List<String> paymemtName = new ArrayList<>();
        List<String> paymentid = new ArrayList<>();
        List<String> default_id = new ArrayList<>();
        amount_edt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 3)});

        payment_group.setOrientation(RadioGroup.HORIZONTAL);
        onClickeevents();

    }


    private void onClickeevents() {
        cancle_btn.setOnClickListener(view -> {
            dismiss();
        });
        submit_btn.setOnClickListener(view -> {
            if (!isValidAmount()) {
                return;
            } else {
                if (addMoneyInterface != null) {
                    // The id argument is always the empty string here; only the amount text
                    // varies.
                    addMoneyInterface.doPayment("", "" + amount_edt.getText().toString());
                }
            }
        });
    }


    /**
     * Same checks as the list-based dialog without the upper limit: "" and "." are rejected before
     * parsing, "0.99" gets the zero-amount error, and "50000" passes.
     */
    private boolean isValidAmount() {
        String amount = amount_edt.getText().toString();
        if (amount_edt.length() < 0 || amount.replace(".", "").isEmpty()) {
            amount_error.setVisibility(View.VISIBLE);
            amount_error.setText(context.getString(R.string.error_amount));
            return false;
        } else if (Double.parseDouble(amount) < 1) {
            amount_error.setVisibility(View.VISIBLE);
            amount_error.setText(context.getString(R.string.error_zero));
            return false;
        } else {
            amount_error.setVisibility(View.GONE);
            amount_error.setText("");
            return true;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }


    public interface AddMoney_Payment_Interface {
        public void doPayment(String id, String amount);
    }
}
