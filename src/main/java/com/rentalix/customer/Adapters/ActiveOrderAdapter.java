/*
 * Shows the user's current orders as rows and turns a tap on a row, or on its button, into either
 * a payment request or the ride tracking screen. Binding fills each row from the Current item at
 * its position. nextscreen reads that same item and passes data on by writing trip_id, driver_id,
 * trip_position and track_type into LoginPrefManager before it starts TrackRideActivity. When the
 * payment type is 3 and the payment status is 0, it instead stores trip_id and calls the host's
 * YourOrderInterface with the total fare.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentalix.customer.Activities.TrackRideActivity;
import com.rentalix.customer.ModelClass.CustomerOrderApi.Current;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.List;

public class ActiveOrderAdapter extends RecyclerView.Adapter<ActiveOrderAdapter.MyViewHolder> {

    Context context;
    /**
     * Kept as passed, not copied; getItemCount and every tap read it directly, so changes show
     * only after the owner notifies the adapter.
     */
    private List<Current> activeOrderList;
    private LoginPrefManager loginPrefManager;
    YourOrderInterface orderInterface;

    /**
     * Callback for orders that still need paying. nextscreen calls it only for payment type 3 with
     * payment status 0, and skips it when the interface is null.
     */
    public interface YourOrderInterface {
        void payment(double totalFare);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView order_amount, order_pickup_location, order_date, order_id, confirmed_btn;
        private ImageView vehicle_type_iv;
        RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            order_pickup_location = view.findViewById(R.id.pickup_location);
            order_id = view.findViewById(R.id.order_id);
            order_date = view.findViewById(R.id.order_date);
            order_amount = view.findViewById(R.id.order_amount);
            confirmed_btn = view.findViewById(R.id.confirmed_btn);
            vehicle_type_iv = view.findViewById(R.id.vehicle_type);
            // Each row holds its own list of drop locations, laid out vertically. The layout
            // manager is set once, when the holder is created, using the adapter's context, which
            // this inner class can reach.
            recyclerView = view.findViewById(R.id.drop_locations_view);
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);

        }
    }

    public ActiveOrderAdapter(Context context, List<Current> active_order_list,YourOrderInterface orderInterface) {
        this.context = context;
        this.activeOrderList = active_order_list;
        loginPrefManager = new LoginPrefManager(context);
        this.orderInterface = orderInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_order, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Any exception while binding is printed and the rest of the row is left as it was, which
        // on a recycled holder can be the previous order's values.
        try {

            holder.confirmed_btn.setText(context.getString(R.string.track));
            // Shows the address of the first drop point, or nothing for a missing or empty drop list.
            holder.order_pickup_location.setText(activeOrderList.get(position).getMultiDrop() == null || activeOrderList.get(position).getMultiDrop().isEmpty()
                    ? "" : "" + activeOrderList.get(position).getMultiDrop().get(0).getDropLocAdd());
            // The symbol and the fare are joined with no space; with symbol "$" and fare 1500.0
            // the text reads "$1500.0".
            holder.order_amount.setText(loginPrefManager.getStringValue("currency_symbol") + activeOrderList.get(position).getTotalFare());
            holder.order_id.setText("" + activeOrderList.get(position).getBookingKey());
            holder.order_date.setText(activeOrderList.get(position).getCreated_at());

            // The row and the button both call nextscreen with the position captured at bind time.
            holder.itemView.setOnClickListener(view -> nextscreen(position));

            holder.confirmed_btn.setOnClickListener(view -> nextscreen(position));

            holder.vehicle_type_iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_truck));
            // Every bind overwrites this key, so it holds the image of the row bound last, not of
            // the row tapped.
            loginPrefManager.setStringValue("vehicle_img", activeOrderList.get(position).getVehicleTopImage());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadimage(ImageView product_img, String url) {
        Glide.with(context)
                .load(url)
                .into(product_img);
    }

    @Override
    public int getItemCount() {
        return activeOrderList.size();
    }

    /**
     * Runs on tap, outside the bind try block. An order with no driver yet stores an empty
     * driver_id.
     */
    private void nextscreen(int postion) {

        // Only orders with payment type 3 have their payment status checked; any other type goes
        // straight to tracking whatever its payment status.
        if (activeOrderList.get(postion).getPayment_type()==3){
            // For an unpaid order, trip_id is written before the callback runs and no screen is
            // opened; with a null interface the tap does nothing.
            if (activeOrderList.get(postion).getPayment_status()==0){
             if (orderInterface!=null){
                 loginPrefManager.setStringValue("trip_id", "" + activeOrderList.get(postion).getId());
                 orderInterface.payment(activeOrderList.get(postion).getTotalFare());
             }
            }else{
                // Trip status 2 stores "2" as trip_position; any other status sets it to an empty
                // string, so a value left from an earlier order does not carry over.
                if (activeOrderList.get(postion).getTripStatus() == 2) {
                    loginPrefManager.setStringValue("trip_position", "2");
                } else {
                    loginPrefManager.setStringValue("trip_position", "");
                }
                loginPrefManager.setStringValue("trip_id", "" + activeOrderList.get(postion).getId());
                loginPrefManager.setStringValue("driver_id", activeOrderList.get(postion).getDriverId() == null ? "" : "" + activeOrderList.get(postion).getDriverId().getId());
                // All keys are written before startActivity is called.
                Intent mainIntent = new Intent(context, TrackRideActivity.class);
                loginPrefManager.setStringValue("track_type", "1");
                context.startActivity(mainIntent);

            }
        }else{
            // Same steps as the paid branch above.
            if (activeOrderList.get(postion).getTripStatus() == 2) {
                loginPrefManager.setStringValue("trip_position", "2");
            } else {
                loginPrefManager.setStringValue("trip_position", "");
            }
            loginPrefManager.setStringValue("trip_id", "" + activeOrderList.get(postion).getId());
            loginPrefManager.setStringValue("driver_id", activeOrderList.get(postion).getDriverId() == null ? "" : "" + activeOrderList.get(postion).getDriverId().getId());
            Intent mainIntent = new Intent(context, TrackRideActivity.class);
            loginPrefManager.setStringValue("track_type", "1");
            context.startActivity(mainIntent);
        }
    }
}
