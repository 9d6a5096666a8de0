/*
 * Binds a list of Completed orders into item_active_order rows. Each row shows the first drop's
 * address, the fare with a currency symbol, the booking key, the creation date and a status badge
 * chosen from the trip status. A tap on the row, the badge or the nested drop list stores the
 * order's id under "your_trip_id" in LoginPrefManager and opens CompletedOrderActivity. Statuses 8
 * and 4 also show a long toast. The trip_status field is shared by all rows and rewritten on every
 * bind and every click, so each click handler reads the status again from the list before
 * branching.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentalix.customer.Activities.CompletedOrderActivity;
import com.rentalix.customer.ModelClass.CustomerOrderApi.Completed;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.List;

public class CompletedOrderAdapter extends RecyclerView.Adapter<CompletedOrderAdapter.MyViewHolder> {

    Context context;
    private List<Completed> completedOrders;
    /**
     * Highest position animated by setAnimation so far; starting at -1 lets position 0 animate.
     */
    private int lastPosition = -1;
    private LoginPrefManager loginPrefManager;
    /**
     * Scratch value shared by every row, so at any moment it holds the status of whichever row was
     * last bound or clicked.
     */
    private int trip_status;

    public CompletedOrderAdapter(Context context, List<Completed> completedOrders) {
        this.context = context;
        this.completedOrders = completedOrders;
        // Supplies the currency symbol and receives the trip id handed to the details screen.
        this.loginPrefManager = new LoginPrefManager(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Any exception while filling these fields is printed and the bind carries on; the date
        // and the listeners below sit outside the try, so they are still set after a failure here.
        try {
            // Shows the first drop's address, or nothing for a null or empty multi-drop list.
            holder.order_pickup_location.setText(completedOrders.get(position).getMultiDrop() == null || completedOrders.get(position).getMultiDrop().isEmpty()
                    ? "" : "" + completedOrders.get(position).getMultiDrop().get(0).getDropLocAdd());
            // The symbol is joined straight to the fare with no space, so "$" and a fare of 12.5
            // give "$12.5".
            holder.order_amount.setText(loginPrefManager.getStringValue("currency_symbol") + completedOrders.get(position).getTotalFare());
            holder.order_id.setText("" + completedOrders.get(position).getBookingKey());

            // A null status is read as 0.
            trip_status = completedOrders.get(position).getTripStatus() == null ? 0 : completedOrders.get(position).getTripStatus();

            // Status 4 or 8 shows the cancelled label on a red shape, 6 shows missed in white text
            // on an ash shape, and any other value, including a null read as 0, shows completed on
            // a green shape.
            if (trip_status == 4 || trip_status == 8) {
                holder.confirmed_btn.setText(context.getString(R.string.cancelled));
                holder.confirmed_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_red_corner));
            } else if (trip_status == 6) {
                holder.confirmed_btn.setText(context.getString(R.string.missed));
                holder.confirmed_btn.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.confirmed_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_ash_corner));
            } else {
                holder.confirmed_btn.setText(context.getString(R.string.completed));
                holder.confirmed_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_green_corner));
            }

            // Every row gets the same truck drawable whatever the order holds.
            holder.vehicle_type_iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_truck));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The created_at text is shown exactly as received, with no reformatting.
        holder.order_date.setText(completedOrders.get(position).getCreated_at());

        // The status is read again from the list at tap time, because the shared field may by now
        // hold another row's value. Status 8 toasts the driver-cancel message, status 4 toasts the
        // customer-cancel message, and every branch then opens the details screen.
        holder.itemView.setOnClickListener(view -> {
            trip_status = completedOrders.get(position).getTripStatus() == null ? 0 : completedOrders.get(position).getTripStatus();
            if (trip_status == 8) {
                Log.e("trip_status", String.valueOf(trip_status));
                showToast(context.getString(R.string.canclled_msg_driver));
                nextscreen(position);
            } else if (trip_status == 4) {
                showToast(context.getString(R.string.canclled_msg_customer));
                nextscreen(position);
            } else if (trip_status == 6) {
                nextscreen(position);
            } else {
                nextscreen(position);
            }
        });
        // Logs the shared field before refreshing it, so the logged value can belong to another
        // row. The branching matches the row click, except that for status 8 the screen is started
        // before the toast.
        holder.confirmed_btn.setOnClickListener(view -> {
            Log.e("trip_status", String.valueOf(trip_status));
            trip_status = completedOrders.get(position).getTripStatus() == null ? 0 : completedOrders.get(position).getTripStatus();
            if (trip_status == 8) {
                nextscreen(position);
                showToast(context.getString(R.string.canclled_msg_driver));

            } else if (trip_status == 4) {
                showToast(context.getString(R.string.canclled_msg_customer));
                nextscreen(position);
            } else if (trip_status == 6) {
                nextscreen(position);
            } else {
                nextscreen(position);
            }
        });
        // The nested drop list gets the same handling, so taps that land on it still open the
        // order details.
        holder.recyclerView.setOnClickListener(view -> {
            Log.e("trip_status", String.valueOf(trip_status));
            trip_status = completedOrders.get(position).getTripStatus() == null ? 0 : completedOrders.get(position).getTripStatus();
            if (trip_status == 8) {
                showToast(context.getString(R.string.canclled_msg_driver));
                nextscreen(position);
            } else if (trip_status == 4) {
                showToast(context.getString(R.string.canclled_msg_customer));
                nextscreen(position);
            } else if (trip_status == 6) {
                nextscreen(position);
            } else {
                nextscreen(position);
            }
        });

    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Glide loads the url into the view, tied to the adapter's context.
     */
    private void loadimage(ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    @Override
    public int getItemCount() {
        return completedOrders.size();
    }

    /**
     * The Intent carries no extras, so the order id reaches the next screen only through the
     * "your_trip_id" preference written first. Because no FLAG_ACTIVITY_NEW_TASK is added, context
     * needs to be an Activity.
     */
    private void nextscreen(int position) {
        Log.e("trip_", completedOrders.get(position).getId());
        loginPrefManager.setStringValue("your_trip_id", completedOrders.get(position).getId());
        Intent intent = new Intent(context, CompletedOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plays trans_left_in only when a position is higher than any animated before, so scrolling
     * back does not replay it: after 0, 1 and 2 have animated, binding 1 again does nothing.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.trans_left_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View item_View;
        private ImageView vehicle_type_iv;
        private TextView order_pickup_location, order_date, order_id, order_amount, confirmed_btn;
        RecyclerView recyclerView;

        public MyViewHolder(final View itemView) {
            super(itemView);
            this.item_View = itemView;


            order_pickup_location = itemView.findViewById(R.id.pickup_location);
            recyclerView = itemView.findViewById(R.id.drop_locations_view);

            order_id = itemView.findViewById(R.id.order_id);
            order_date = itemView.findViewById(R.id.order_date);
            order_amount = itemView.findViewById(R.id.order_amount);
            confirmed_btn = itemView.findViewById(R.id.confirmed_btn);
            vehicle_type_iv = itemView.findViewById(R.id.vehicle_type);
            // The nested drop list gets its fixed size and vertical layout manager once per holder
            // rather than on every bind.
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }
}
