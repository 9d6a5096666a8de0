/*
 * Shows payment names as plain text rows and keeps at most one row highlighted in grey with white
 * text. A tap stores that row's position in selectedPosition and rebinds every row, which clears
 * the old highlight and draws the new one. The adapter keeps the list reference it was given, so
 * the row count and text follow that list at bind time.
 */
package com.rentalix.customer.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.R;

import java.util.List;

public class PaymetnNamesAdapter extends RecyclerView.Adapter<PaymetnNamesAdapter.MyViewHolder> {
    /**
     * Index of the highlighted row. It starts at -1, which matches no position, so nothing is
     * highlighted until the first tap.
     */
    int selectedPosition = -1;
    private List<String> horizontalList;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpater_payment_name_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public PaymetnNamesAdapter(List<String> horizontalList) {
        this.horizontalList = horizontalList;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {


        holder.txtView.setText(horizontalList.get(position));
        if (selectedPosition == position) {

            holder.itemView.setBackgroundColor(Color.GRAY);
            holder.txtView.setTextColor(Color.WHITE);


        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.txtView.setTextColor(Color.BLACK);

        }

        // The lambda keeps the position given at bind time. The full rebind lets every row check
        // its colours against the new selection.
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
        });

        holder.txtView.setOnClickListener(v -> {
        });
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtView;
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            // The cast requires the inflated item layout's root view to be the TextView itself.
            txtView = (TextView) view;
        }
    }
}
