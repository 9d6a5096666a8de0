/*
 * Lists MultiDrop addresses as numbered rows joined by a vertical line, which is hidden under the
 * last row. A row tap calls DropRecyclerViewInterface.itemClick with no arguments, so the listener
 * learns only that some drop was tapped, not which one. The listener comes from the constructor
 * and can be replaced later through ItemClick.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultiDrop;
import com.rentalix.customer.R;

import java.util.List;

public class DropLocationAdapter extends RecyclerView.Adapter<DropLocationAdapter.MyViewHolder>{

    Context context;
    private List<MultiDrop> delivery_location_name;
    DropRecyclerViewInterface viewInterface;

    public DropLocationAdapter(Context context, List<MultiDrop> delivery_location_name, DropRecyclerViewInterface viewInterface) {
        this.context = context;
        this.delivery_location_name = delivery_location_name;
        this.viewInterface=viewInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drop_locations_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        holder.drop_location_name.setText(delivery_location_name.get(position).getDropLocAdd());
        // The label is the d_symbol string followed by the 1-based index, so position 0 shows the
        // symbol and then "1".
        holder.drop_count.setText(context.getString(R.string.d_symbol)+(position+1));

        // With three drops this is 2, so the line shows under rows 0 and 1 only.
        int lastposition = getItemCount()-1;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Print", "ONclick");
                // The null check allows the adapter to be built without a listener.
                if (viewInterface!=null)
                viewInterface.itemClick();
            }
        });

        if(lastposition==position){
            holder.vertical_line.setVisibility(View.GONE);
        } else {
            holder.vertical_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return delivery_location_name.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView drop_location_name, drop_count;
        View item_view, vertical_line;

        public MyViewHolder(final View itemView) {
            super(itemView);
            this.item_view = itemView;
            drop_location_name = itemView.findViewById(R.id.drop_location);
            drop_count = itemView.findViewById(R.id.symbol_position);
            vertical_line = itemView.findViewById(R.id.vertical_line);
        }
    }

    public interface DropRecyclerViewInterface {
        void itemClick();
    }

    /**
     * The listener is read at tap time, so a replacement applies to rows already bound.
     */
    public void ItemClick(DropRecyclerViewInterface recyclerviewinterface) {
        viewInterface=recyclerviewinterface;
    }
}
