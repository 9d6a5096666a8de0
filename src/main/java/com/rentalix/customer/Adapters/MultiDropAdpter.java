/*
 * Shows tracking stops from a MultiDrop list, each with a 1-based number and its address. Two
 * status icons are toggled from each stop's delivery status, and the connecting white_line is
 * hidden on the last stop.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultiDrop;
import com.rentalix.customer.R;

import java.util.List;

public class MultiDropAdpter extends RecyclerView.Adapter<MultiDropAdpter.MyViewHolder> {

    List<MultiDrop> multiDropList;
    Context context;

    public MultiDropAdpter(Context context, List<MultiDrop> orderTrackingList) {
        this.multiDropList = orderTrackingList;
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.track_drop_location_adpter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        holder.order_drop_text.setText(multiDropList.get(position).getDropLocAdd());
        // String.valueOf is needed because setText(int) would treat the number as a resource id;
        // position 0 shows "1".
        holder.drop_postion.setText(String.valueOf(position + 1));

        int last_count = getItemCount() - 1;

        // Status 2 shows deliered_text, 3 shows cancelled_text, and 1 or 0 hide both. Any other
        // value sets neither icon, so the row keeps whatever visibility it had from inflation or
        // from the item it last showed.
        if (multiDropList.get(position).getDeliveryStatus() == 2) {
            holder.deliered_text.setVisibility(View.VISIBLE);
            holder.cancelled_text.setVisibility(View.GONE);
        }
        if (multiDropList.get(position).getDeliveryStatus() == 3) {
            holder.deliered_text.setVisibility(View.GONE);
            holder.cancelled_text.setVisibility(View.VISIBLE);
        }
        if (multiDropList.get(position).getDeliveryStatus() == 1) {
            holder.deliered_text.setVisibility(View.GONE);
            holder.cancelled_text.setVisibility(View.GONE);
        }
        if (multiDropList.get(position).getDeliveryStatus() == 0) {
            holder.deliered_text.setVisibility(View.GONE);
            holder.cancelled_text.setVisibility(View.GONE);
        }

        // With four stops last_count is 3, so only the fourth stop loses its line.
        if (position == last_count) {
            holder.white_line.setVisibility(View.GONE);
        } else {
            holder.white_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return multiDropList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * white_line is a TextView, but only its visibility is changed.
         */
        TextView drop_postion, order_drop_text, white_line;
        ImageView deliered_text, cancelled_text;

        public MyViewHolder(final View itemView) {
            super(itemView);
            drop_postion = itemView.findViewById(R.id.order_position);
            order_drop_text = itemView.findViewById(R.id.order_drop);
            deliered_text = itemView.findViewById(R.id.deliered_text);
            cancelled_text = itemView.findViewById(R.id.cancelled_text);
            white_line = itemView.findViewById(R.id.white_line);
        }
    }
}
