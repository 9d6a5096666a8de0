/*
 * Lists trip payment methods as rows with an icon and a name, and tracks one tapped row in
 * selectedPosition. Each row's look is chosen by matching getDefaultString case-insensitively
 * against "cash", "wallet" and "razor-pay": rows that are not selected get the plain icon and grey
 * text, and the selected row gets the colored icon and black text. A tap on the row or on its text
 * runs the same steps: store the position, redraw all rows, save the method id (and for razor-pay
 * the merchant id) through LoginPrefManager, and send the method keyword to Paymentinterface.
 */
package com.rentalix.customer.Adapters;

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

import java.util.List;

public class PaymentListAdpater extends RecyclerView.Adapter<PaymentListAdpater.MyViewHolder> {
    private List<String> horizontalList;
    private Context context;
    private List<TripPaymentMethodsData> methodsDataList;
    private Paymentinterface paymentinterface;
    private LoginPrefManager loginPrefManager;
    public PaymentListAdpater(Context context, List<TripPaymentMethodsData> methodsDataList, Paymentinterface paymentinterface) {
        this.context = context;
        this.methodsDataList = methodsDataList;
        loginPrefManager = new LoginPrefManager(context);
        this.paymentinterface = paymentinterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_vehicle_list, parent, false);

        return new MyViewHolder(view);
    }
    /**
     * -1 matches no position, so before the first tap every row is drawn as not selected.
     */
    int selectedPosition = -1;
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txtView.setText(methodsDataList.get(position).getModuleName());

        // A row whose default string matches none of the three keywords gets no icon or color set
        // here. It shows whatever the layout or the holder's previous bind left.
        if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase("cash")) {
            holder.imageView.setImageResource(R.drawable.normal_cash);
            holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.disable_txt_color));
        }
        if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase("wallet")) {
            holder.imageView.setImageResource(R.drawable.wallet);
            holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.disable_txt_color));

        }
        if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase("razor-pay")) {
            holder.imageView.setImageResource(R.drawable.normal_debit_card);
            holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.disable_txt_color));

        }

        // The selected row is drawn over with the colored variant. For razor-pay, the merchant id
        // is saved again on every bind of that row, not only when it is tapped.
        if (selectedPosition == position) {

            if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase("cash")) {
                holder.imageView.setImageResource(R.drawable.normal_cash_color);
                holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            }
            if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase("wallet")) {
                holder.imageView.setImageResource(R.drawable.wallet_color);
                holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            }
            if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase("razor-pay")) {
                holder.imageView.setImageResource(R.drawable.color_debit_card);
                holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                loginPrefManager.setStringValue("razorpay_api_key", methodsDataList.get(position).getMerchantId());
            }
        }
        // notifyDataSetChanged only schedules a rebind, so the code below also styles this holder
        // directly. The check that follows is always true, because selectedPosition was just set
        // to position.
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();

            if (selectedPosition == position) {
                if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase("cash")) {
                    holder.imageView.setImageResource(R.drawable.normal_cash_color);
                    holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    if (paymentinterface != null) {
                        // The id is turned into a string by concatenating it with "", so id 3 is
                        // saved as "3". The id is saved only when a listener exists, but for
                        // razor-pay the merchant id is saved either way.
                        loginPrefManager.setStringValue("payment_method_id", "" + methodsDataList.get(position).getId());
                        paymentinterface.paymentselected("cash");
                    }
                }
                if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase("wallet")) {
                    holder.imageView.setImageResource(R.drawable.wallet_color);
                    holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    if (paymentinterface != null) {
                        loginPrefManager.setStringValue("payment_method_id", "" + methodsDataList.get(position).getId());
                        paymentinterface.paymentselected("wallet");
                    }

                }
                if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase("razor-pay")) {
                    holder.imageView.setImageResource(R.drawable.color_debit_card);
                    holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    loginPrefManager.setStringValue("razorpay_api_key", methodsDataList.get(position).getMerchantId());
                    if (paymentinterface != null) {
                        loginPrefManager.setStringValue("payment_method_id", "" + methodsDataList.get(position).getId());
                        paymentinterface.paymentselected("razor-pay");
                    }
                }

            }

        });

        // Setting this listener makes the text view take its own clicks, so it repeats every step
        // of the row listener to keep taps on the name working the same way.
        holder.txtView.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();

            if (selectedPosition == position) {
                if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase("cash")) {
                    holder.imageView.setImageResource(R.drawable.normal_cash_color);
                    holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    if (paymentinterface != null) {
                        loginPrefManager.setStringValue("payment_method_id", "" + methodsDataList.get(position).getId());
                        paymentinterface.paymentselected("cash");
                    }
                }
                if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase("wallet")) {
                    holder.imageView.setImageResource(R.drawable.wallet_color);
                    holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    if (paymentinterface != null) {
                        loginPrefManager.setStringValue("payment_method_id", "" + methodsDataList.get(position).getId());
                        paymentinterface.paymentselected("wallet");
                    }

                }
                if (methodsDataList.get(position).getDefaultString().equalsIgnoreCase("razor-pay")) {
                    holder.imageView.setImageResource(R.drawable.color_debit_card);
                    holder.txtView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    loginPrefManager.setStringValue("razorpay_api_key", methodsDataList.get(position).getMerchantId());
                    if (paymentinterface != null) {
                        loginPrefManager.setStringValue("payment_method_id", "" + methodsDataList.get(position).getId());
                        paymentinterface.paymentselected("razor-pay");
                    }
                }

            }
        });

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
    /**
     * The callback receives the lowercase keyword literal ("cash", "wallet" or "razor-pay"), not
     * the model's own default string.
     */
    public interface Paymentinterface {

        void paymentselected(String paymentMethod);

    }
}
