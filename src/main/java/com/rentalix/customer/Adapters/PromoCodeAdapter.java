/*
 * Lists promo codes, each row showing its code, a discount line and an apply control. The apply
 * control reports only the row's adapter position to the PromoApplyListener, so the caller maps
 * that position back to the list it passed in. The currency symbol comes from a LoginPrefManager
 * built once from the constructor's context.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.ModelClass.PromocodeList.PromoCode;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.List;

public class PromoCodeAdapter extends RecyclerView.Adapter<PromoCodeAdapter.MyViewHolder> {
    List<PromoCode> promoData;
    Context context;
    LoginPrefManager loginPrefManager;
    /**
     * Public and null-checked on each tap, so it may be left null; taps then do nothing.
     */
    public PromoApplyListener promoApplyListener;

    public PromoCodeAdapter(Context context, List<PromoCode> promoData, PromoApplyListener promoApplyListener) {
        this.promoData = promoData;
        this.context = context;
        this.promoApplyListener = promoApplyListener;
        loginPrefManager = new LoginPrefManager(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // If anything here throws, the message is logged and the rest of the bind is skipped. A
        // recycled holder can then keep text and a click handler from an earlier row.
        try {

            holder.promo_code.setText("Promo Code: " + promoData.get(position).getPromo_code());

            // Offer type "1" shows a fixed amount with the stored currency symbol. Any other value
            // shows a percentage, so an amount of 10 reads "Get 10% discount from total fare". A
            // null offer type also shows a percentage.
            if ("1".equals(promoData.get(position).getOffer_type())) {
                holder.promo_dis_text.setText("Get " + loginPrefManager.getCurrencySymbole() + promoData.get(position).getOffer_amount() + " discount from total fare");
            } else {
                holder.promo_dis_text.setText("Get " + promoData.get(position).getOffer_amount() + "% discount from total fare");
            }
            holder.promo_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (promoApplyListener != null) {
                        promoApplyListener.onPromoApplied(position);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("erro in adpater", e.getMessage());

        }


    }

    @Override
    public int getItemCount() {
        return promoData.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView promo_code, promo_validity, promo_dis_text, promo_apply;

        public MyViewHolder(View view) {
            super(view);
            promo_code = view.findViewById(R.id.promo_code);
            promo_validity = view.findViewById(R.id.promo_validity);
            promo_dis_text = view.findViewById(R.id.promo_dis_text);
            promo_apply = view.findViewById(R.id.promo_apply);

        }
    }

    /**
     * The int passed is the position captured when the row was bound, not a promo id.
     */
    public interface PromoApplyListener {
        public void onPromoApplied(int ppsition);
    }
}
