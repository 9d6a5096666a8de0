/*
 * Lists payment methods, with the selection held by the caller. A tap only reports the method's
 * default string to PaymentMethodListener. The row looks selected once the caller passes that
 * string back through selectPayment, which redraws every row. Rows are styled by matching the
 * default string case-insensitively against Vars.PaymentCash, Vars.PaymentWallet and
 * Vars.PaymentCard. Each has a colored icon with black text when selected and a plain icon with
 * grey text otherwise. Drawing the card row as selected also saves its merchant id under
 * "razorpay_api_key".
 */
package com.rentalix.customer.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.ModelClass.TripPaymentMethodApi.TripPaymentMethodsData;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;
import com.rentalix.customer.Utils.Vars;

import java.util.List;

public class PaymentMethodsAdapter extends RecyclerView.Adapter<PaymentMethodsAdapter.MyViewHolder> {
    private Context context;
    private List<TripPaymentMethodsData> methodsDataList;
    /**
     * Compared with equals, which is case-sensitive, while the type match below is
     * case-insensitive. The caller must pass back the exact string it got from onPaymentSelected:
     * a model string of "Cash" still gets the cash icon, but it highlights only if selectedPayment
     * is "Cash" and not "cash".
     */
    String selectedPayment = "";
    PaymentMethodListener paymentMethodListener;
    private LoginPrefManager loginPrefManager;

    public PaymentMethodsAdapter(Context context, List<TripPaymentMethodsData> methodsDataList, PaymentMethodListener paymentMethodListener) {
        this.context = context;
        this.methodsDataList = methodsDataList;
        this.paymentMethodListener = paymentMethodListener;
        loginPrefManager =  new LoginPrefManager(context);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPaymentMethods(List<TripPaymentMethodsData> methodsDataList) {
        this.methodsDataList = methodsDataList;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void selectPayment(String selectedPayment) {
        this.selectedPayment = selectedPayment;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_payment_methods, parent, false);

        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txtView.setText(methodsDataList.get(position).getModuleName());
        if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase(Vars.PaymentCash)) {
            if(selectedPayment.equals(methodsDataList.get(position).getDefaultString())) {
                holder.imageView.setImageResource(R.drawable.normal_cash_color);
                holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            } else {
                holder.imageView.setImageResource(R.drawable.normal_cash);
                holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.disable_txt_color));
            }
        }
        if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase(Vars.PaymentWallet)) {
            if(selectedPayment.equals(methodsDataList.get(position).getDefaultString())) {
                holder.imageView.setImageResource(R.drawable.wallet_color);
                holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            } else {
                holder.imageView.setImageResource(R.drawable.wallet);
                holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.disable_txt_color));
            }
        }
        if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase(Vars.PaymentCard)) {
            if(selectedPayment.equals(methodsDataList.get(position).getDefaultString())) {
                holder.imageView.setImageResource(R.drawable.color_debit_card);
                holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                // Runs on every bind of the selected card row, so scrolling it back into view
                // saves the merchant id again.
                loginPrefManager.setStringValue("razorpay_api_key", methodsDataList.get(position).getMerchantId());
            } else {
                holder.imageView.setImageResource(R.drawable.normal_debit_card);
                holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.disable_txt_color));
            }
        }
        // Reports the default string unchanged and leaves the highlighting to the caller's
        // selectPayment call. The position is the one captured at this bind.
        holder.itemView.setOnClickListener(v -> paymentMethodListener.onPaymentSelected(methodsDataList.get(position).getDefaultString()));
        // Forwards taps on the name to the row, so both go through the single row listener.
        holder.txtView.setOnClickListener(v -> holder.itemView.performClick());
    }


    @Override
    public int getItemCount() {
        return methodsDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtView;
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            txtView = view.findViewById(R.id.txt_view);
            imageView = view.findViewById(R.id.image_view);
        }
    }

    public interface PaymentMethodListener {

        void onPaymentSelected(String payment);

    }
}
