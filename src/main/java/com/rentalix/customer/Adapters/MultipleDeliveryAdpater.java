/*
 * Shows the delivery drop points as a list, building each row from five parallel string lists read
 * at the same index: location name, recipient name, recipient number, landmark and pincode. The
 * row count comes from the location list alone, so the other four lists must be at least as long
 * or binding throws IndexOutOfBoundsException. Edit and remove taps go to LocationEditInterface
 * with the row position. The adapter never changes its lists itself: the caller updates them and
 * calls the five-list notifyDataSetChanged overload to swap them in and redraw.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.LocalizationActivity.OnDeliveryPointUpdate;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.List;

public class MultipleDeliveryAdpater extends RecyclerView.Adapter<MultipleDeliveryAdpater.MyViewHolder> {
    Context context;
    private List<String> delivery_location_name;
    private List<String> recipient_name;
    private List<String> recipient_no;
    private List<String> recipent_landmark;
    private List<String> recipent_pincode;

    private final OnDeliveryPointUpdate deliveryUpdates;
    private LocationEditInterface editInterface;
    private LoginPrefManager loginPrefManager;

    /**
     * The OnDeliveryPointUpdate argument sits between the recipient number list and the landmark
     * list, so argument order matters. The lists are kept by reference, so any later change to
     * them shows up only after a notify call.
     */
    public MultipleDeliveryAdpater(Context context, List<String> delivery_location_name,
                                   List<String> recipient_name, List<String> recipient_no,
                                   OnDeliveryPointUpdate onDeliveryPointUpdate, List<String> recipent_landmark, List<String> recipent_pincode,
                                   LocationEditInterface editInterface) {
        this.recipient_no = recipient_no;
        this.recipient_name = recipient_name;
        this.recipent_landmark = recipent_landmark;
        this.recipent_pincode = recipent_pincode;
        this.context = context;
        this.delivery_location_name = delivery_location_name;
        this.editInterface = editInterface;
        this.deliveryUpdates = onDeliveryPointUpdate;
        this.loginPrefManager = new LoginPrefManager(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.multiple_delivery_adpter, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.drop_location_name.setText(delivery_location_name.get(position));
        holder.receiver_name.setText(recipient_name.get(position));
        holder.reciver_no.setText(recipient_no.get(position));
        holder.drop_land_mark.setText(recipent_landmark.get(position));
        holder.drop_pincode.setText(recipent_pincode.get(position));
        // The label is the d_symbol string followed by a one-based index, so position 0 shows the
        // symbol then "1" and position 2 shows the symbol then "3".
        holder.drop_count.setText(context.getString(R.string.d_symbol) + (position +1));

        // Only the last row hides the connector dot; with three drops, position 2 hides it. The
        // explicit VISIBLE branch is needed because a recycled holder that was last bound as the
        // final row would otherwise keep the dot hidden.
        if(position == delivery_location_name.size() -1) {
            holder.view_trakcing_dot.setVisibility(View.GONE);
        }else{
            holder.view_trakcing_dot.setVisibility(View.VISIBLE);
        }

        //to edit the locations
        holder.edit_location.setOnClickListener(view -> {
            // The position captured here is the one from this bind, so after a removal the rows
            // must be rebound (as the overload below does) for later taps to match the right list
            // index. Taps are ignored when no listener was given.
            if(editInterface != null)
                editInterface.edit_location(position);
        });

        //to remove the locations
        holder.remove_location.setOnClickListener(view -> {
            if(editInterface != null)
                editInterface.remove_location(position);
        });
    }

    @Override
    public int getItemCount() {
        return delivery_location_name.size();
    }

    public interface LocationEditInterface{
        void edit_location(int position);
        void remove_location(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView drop_location_name, receiver_name, reciver_no,drop_count,drop_land_mark,drop_pincode;
        private View item_view;
        ImageView edit_location, remove_location;
        private View view_trakcing_dot;
        public MyViewHolder(View view) {
            super(view);
            item_view = view;
            drop_location_name =  view.findViewById(R.id.drop_location);
            drop_land_mark = view.findViewById(R.id.drop_land_mark);
            drop_pincode = view.findViewById(R.id.drop_pincode);
            receiver_name = view.findViewById(R.id.recipient_name);
            reciver_no = view.findViewById(R.id.recipient_no);
            reciver_no.setInputType(InputType.TYPE_CLASS_NUMBER);
            drop_count = view.findViewById(R.id.symbol_position);
            remove_location = view.findViewById(R.id.remove_location);
            edit_location = view.findViewById(R.id.edit_location);
            view_trakcing_dot = view.findViewById(R.id.view_trakcing_dot);
        }
    }

    /**
     * Replaces all five list references at once and rebinds every row. The new lists should have
     * equal lengths, since getItemCount uses only the locations list.
     */
    public void notifyDataSetChanged(List<String> locations,
                                     List<String> recipientName, List<String> recipientNo, List<String> landmarks, List<String> pincodes) {
        this.delivery_location_name = locations;
        this.recipient_name = recipientName;
        this.recipient_no = recipientNo;
        this.recipent_landmark = landmarks;
        this.recipent_pincode = pincodes;
        notifyDataSetChanged();
    }
}
