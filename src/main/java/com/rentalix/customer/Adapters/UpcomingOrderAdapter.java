/*
 * Lists upcoming scheduled orders with the first drop address, the fare, the booking key, a fixed
 * status label and the raw creation date. A tap reports the order's id through
 * UpcomingOrderInterface. Each holder sets up the nested drop RecyclerView's layout manager, but
 * onBindViewHolder gives that list no adapter. The context can be replaced through setContext, and
 * later binds and new holders use the replacement.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentalix.customer.ModelClass.CustomerOrderApi.Scheduled;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.List;

public class UpcomingOrderAdapter extends RecyclerView.Adapter<UpcomingOrderAdapter.MyViewHolder> {

    Context context;
    /**
     * May be null; the click handler checks it, and taps then do nothing.
     */
    UpcomingOrderInterface orderInterface;
    private List<Scheduled> upcomingOrders;
    private LoginPrefManager loginPrefManager;

    public UpcomingOrderAdapter(Context context, List<Scheduled> upcomingOrders, UpcomingOrderInterface orderInterface) {
        this.context = context;
        this.upcomingOrders = upcomingOrders;
        loginPrefManager = new LoginPrefManager(context);
        this.orderInterface = orderInterface;
    }

    @Override
    public UpcomingOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_order, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UpcomingOrderAdapter.MyViewHolder holder, int position) {
        // Any failure in this block is printed, and the rest of the block is skipped for this row.
        // An example is a missing context resource. The date and click handler below are still
        // set.
        try {
            // The first drop's address fills the pickup field; a missing or empty drop list leaves it
            // blank.
            holder.order_pickup_location.setText(upcomingOrders.get(position).getMultiDrop() == null || upcomingOrders.get(position).getMultiDrop().isEmpty()
                    ? "" : ""+upcomingOrders.get(position).getMultiDrop().get(0).getDropLocAdd());
            // The preference symbol and the fare are joined with a single space, so a symbol "€"
            // and a fare of 250 show "€ 250".
            holder.order_amount.setText(loginPrefManager.getStringValue("currency_symbol") + " " + upcomingOrders.get(position).getTotalFare());
            holder.order_id.setText(""+upcomingOrders.get(position).getBookingKey());
            // Every row gets the same status string resource, whatever the order's own state.
            holder.confirmed_btn.setText(context.getString(R.string.order_status_two));
           holder.vehicle_type_iv.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_truck));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept outside the try block, so the date is set even when the block above fails. The
        // value from getCreated_at is shown as returned, without formatting.
        holder.order_date.setText(upcomingOrders.get(position).getCreated_at());

        // The id is looked up when the row is tapped, using the bind-time position, so it belongs
        // to whatever order is at that index at that moment.
        holder.item_view.setOnClickListener((View v) -> {
            if (orderInterface != null) {
                Log.e("trip_id",upcomingOrders.get(position).getId());
                orderInterface.orderselected(upcomingOrders.get(position).getId());
            }
        });

    }

    private void loadimage(ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .into(imageView);

    }

    @Override
    public int getItemCount() {
        return upcomingOrders.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView order_pickup_location, order_id, order_date, order_amount;
        TextView confirmed_btn;
        private ImageView vehicle_type_iv;
        RecyclerView recyclerView;
        /**
         * The row's root view, kept so the click handler covers the whole row.
         */
        View item_view;
        public MyViewHolder(View view) {
            super(view);

            this.item_view = view;

            order_pickup_location = view.findViewById(R.id.pickup_location);
            order_id = view.findViewById(R.id.order_id);
            order_date = view.findViewById(R.id.order_date);
            order_amount = view.findViewById(R.id.order_amount);
            confirmed_btn = view.findViewById(R.id.confirmed_btn);
            vehicle_type_iv = view.findViewById(R.id.vehicle_type);
            recyclerView = view.findViewById(R.id.drop_locations_view);
            recyclerView.setHasFixedSize(true);
            // Reads the context field when the holder is created, so setContext only affects
            // holders created after the call.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public Context getContext() {
        return context;
    }


    /**
     * Later binds use the new context for strings and drawables. The LoginPrefManager built in the
     * constructor keeps the original context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public interface UpcomingOrderInterface {
        void orderselected(String order_id);
    }
}
