/*
 * Lets the user choose a payment gateway from a supplied list and, outside wallet mode, enter an
 * amount, then reports the choice through AddMoney_Payment_Interface. onCreate builds one radio
 * button per PaymentMethod in list order and listens for selection, which copies that method's id
 * and default string into payment_id and default_id. Submit validates, writes the amount and
 * payment_id to preferences, and calls back with default_id and the amount. When the stored
 * "payment_type" equals Vars.PaymentTypeWallet, ignoring case, the amount field is hidden and only
 * the gateway choice is validated.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentalix.customer.CustomViews.DecimalDigitsInputFilter;
import com.rentalix.customer.ModelClass.WalletPaymentApi.PaymentMethod;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;
import com.rentalix.customer.Utils.Vars;

import java.util.ArrayList;
import java.util.List;

public class AddMoneyDialogView extends Dialog {
    private Context context;
    private EditText amount_edt;
    private RadioGroup payment_group;
    private Button submit_btn, cancle_btn;
    /**
     * Order matters: radio button positions in payment_group are matched back to entries of this
     * list by index.
     */
    private List<PaymentMethod> paymentMethodList;
    /**
     * Stays empty until a radio button is checked, which is what validate_payment_method tests.
     */
    private String payment_id = "";
    private String default_id;
    private TextView amount_error, error_txt;
    private AddMoney_Payment_Interface addMoneyInterface;
    boolean clicked = false;
    private LoginPrefManager loginPrefManager;


    public AddMoneyDialogView(Context context, int themeResId, List<PaymentMethod> paymentMethodList, AddMoney_Payment_Interface addMoneyInterface) {
        super(context, themeResId);
        this.context = context;
        this.paymentMethodList = paymentMethodList;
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
        List<Object> paymemtName = new ArrayList<>();
        List<Object> paymentid = new ArrayList<>();
        List<Object> default_id_list = new ArrayList<>();
        amount_edt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 3)});
        if (paymentMethodList.size() > 0) {
            for (int i = 0; i < paymentMethodList.size(); i++) {
                paymemtName.add(paymentMethodList.get(i).getGatewayName());
                paymentid.add(paymentMethodList.get(i).getId());
                default_id_list.add(paymentMethodList.get(i).getDefaultString());

            }
        }

        // Buttons are added in list order and before the checked-change listener is attached, so
        // child index i corresponds to paymentMethodList entry i.
        createPaymentGroup();

        // In wallet mode the amount field is hidden and submit skips validateamount, but it still
        // stores whatever text the field holds.
        if (loginPrefManager.getStringValue("payment_type").equalsIgnoreCase(Vars.PaymentTypeWallet)) {
            amount_edt.setVisibility(View.GONE);
            header_title.setText(context.getString(R.string.select_payment));
        }
        payment_group.setOrientation(RadioGroup.HORIZONTAL);
        payment_group.setOnCheckedChangeListener((group, checkedId) -> {
            int selectId = payment_group.getCheckedRadioButtonId();
            View radioButton = payment_group.findViewById(selectId);
            // indexOfChild maps the checked button back to its position, used as the list index;
            // this holds only while the group's children are exactly the buttons added by
            // createPaymentGroup.
            int radioId = payment_group.indexOfChild(radioButton);
            // The "" + prefix turns each value into a string; payment_id goes to preferences while
            // default_id goes to the callback.
            payment_id = "" + paymentMethodList.get(radioId).getId();
            default_id = "" + paymentMethodList.get(radioId).getDefaultString();
        });

        onClickeevents();

    }


    private void onClickeevents() {
        cancle_btn.setOnClickListener(view -> {
            dismiss();
        });
        // Submit does not dismiss the dialog; it stays open after the callback.
        submit_btn.setOnClickListener(view -> {
            if (loginPrefManager.getStringValue("payment_type").equalsIgnoreCase(Vars.PaymentTypeWallet)) {
                if (!validate_payment_method()) {
                    return;
                } else {
                    try {
                        loginPrefManager.setStringValue("amount_add", amount_edt.getText().toString());
                        loginPrefManager.setStringValue("paymentid", payment_id);
                        if (addMoneyInterface != null) {
                            addMoneyInterface.addpaymentmethod(default_id, "" + amount_edt.getText().toString());
                        }
                    } catch (Exception e) {
                        Log.e("Exception", e.getMessage());
                    }
                }
            } else {
                if (!validateamount()) {
                    return;
                } else if (!validate_payment_method()) {
                    return;
                } else {
                    try {
                        loginPrefManager.setStringValue("amount_add", amount_edt.getText().toString());
                        loginPrefManager.setStringValue("paymentid", payment_id);
                        if (addMoneyInterface != null) {
                            addMoneyInterface.addpaymentmethod(default_id, "" + amount_edt.getText().toString());
                        }
                    } catch (Exception e) {
                        Log.e("Exception", e.getMessage());
                    }
                }
            }
        });

    }

    private boolean validateamount() {
        String amount = amount_edt.getText().toString();
        // Stripping dots rejects both an empty field and a lone "." before parseDouble, which
        // would throw NumberFormatException on either.
        if (amount_edt.length() < 0 || amount.replace(".", "").isEmpty()) {
            amount_error.setVisibility(View.VISIBLE);
            amount_error.setText(context.getString(R.string.error_amount));
            return false;
        } else if (Double.parseDouble(amount) < 1) {
            amount_error.setVisibility(View.VISIBLE);
            amount_error.setText(context.getString(R.string.error_zero));
            return false;
        } else if (Double.parseDouble(amount) > 10000) {
            amount_error.setVisibility(View.VISIBLE);
            amount_error.setText(context.getString(R.string.error_more_money));
            return false;
        } else {
            amount_error.setVisibility(View.GONE);
            amount_error.setText("");
            return true;
        }
    }


    private boolean validate_payment_method() {
        // payment_id becomes non-empty only after a selection, since no button starts checked.
        if (payment_id.length() < 0 || payment_id.equals("")) {
            error_txt.setVisibility(View.VISIBLE);
            error_txt.setText(context.getString(R.string.error_payment_name));
            return false;
        } else {
            error_txt.setVisibility(View.GONE);
            error_txt.setText("");
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }


    /**
     * Creates one RadioButton per method with a 100-pixel minimum size and a centred label; the
     * first is explicitly left unchecked, so the user must tap a gateway before validation passes.
     */
    private void createPaymentGroup() {
        RadioButton[] rb = new RadioButton[paymentMethodList.size()];
        for (int i = 0; i < paymentMethodList.size(); i++) {
            rb[i] = new RadioButton(context);
            payment_group.addView(rb[i]);
            rb[i].setText(paymentMethodList.get(i).getGatewayName());
            rb[i].setMinHeight(100);
            rb[i].setMinWidth(100);
            rb[i].setGravity(Gravity.CENTER);
            if (i == 0) {
                rb[i].setChecked(false);
            }
        }

    }


    /**
     * The id argument receives the selected method's default string, not its id, which goes to
     * preferences instead.
     */
    public interface AddMoney_Payment_Interface {
        public void addpaymentmethod(String id, String amount);
    }
}
