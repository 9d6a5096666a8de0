/*
 * Lists the recipients of a multi-drop trip with each one's name, phone and seal number. Each
 * recipient's delivery signature image is shown only when the trip status given at construction
 * equals Vars.tripCompleted. The status is fixed for the adapter's lifetime, so all rows show or
 * hide their signature block together.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultiDrop;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.Vars;

import java.util.List;

public class RecipientAdapter extends RecyclerView.Adapter<RecipientAdapter.MyViewHolder> {

    private Context context;
    private List<MultiDrop> multiDropList;
    /**
     * Compared as text: its toString() must equal Vars.tripCompleted. A null status makes every
     * bind throw.
     */
    private Integer tripStatus;

    public RecipientAdapter(Context context, List<MultiDrop> multiDropList, Integer tripStatus) {
        this.context = context;
        this.tripStatus = tripStatus;
        this.multiDropList = multiDropList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipient_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.receipt_name.setText(multiDropList.get(position).getRecName());
        holder.receipt_no.setText(multiDropList.get(position).getRecPhone());
        holder.receipt_seal_no.setText(multiDropList.get(position).getSealNumber());
        // Both branches set the visibility, so a recycled holder never keeps the previous row's
        // signature state.
        if (tripStatus.toString().equals(Vars.tripCompleted)) {
            loadimage(holder.digi_sign, multiDropList.get(position).getDeliverySignatureImage());
            holder.llDigitalSignature.setVisibility(View.VISIBLE);
        } else {
            holder.llDigitalSignature.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return multiDropList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView receipt_name, receipt_no, receipt_seal_no;
        ImageView digi_sign;
        LinearLayout llDigitalSignature;

        public MyViewHolder(View view) {
            super(view);
            llDigitalSignature = view.findViewById(R.id.llDigitalSignature);
            receipt_name = view.findViewById(R.id.receipt_name);
            receipt_no = view.findViewById(R.id.receipt_no);
            receipt_seal_no = view.findViewById(R.id.receipt_seal_no);
            digi_sign = view.findViewById(R.id.digi_sign);
        }
    }

    /**
     * Takes Object so the value from getDeliverySignatureImage is handed to Glide unchanged. Glide
     * loads it into the view with the adapter's context.
     */
    private void loadimage(ImageView imageView, Object url) {
        Glide.with(context)
                .load(url)
                .into(imageView);

    }
}
