/*
 * Shows service categories as tabs: the tab whose service id equals activeServiceId gets a bottom
 * line and black text, and the others are greyed out. A tap only reports its position to
 * VehicleCategoryListener and does not move the highlight. To move it, the caller passes the list
 * and the new active id to the two-argument notifyDataSetChanged, which replaces both and rebinds
 * every row.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.ModelClass.VehicelDetailsApi.ServiceListModel;
import com.rentalix.customer.R;

import java.util.ArrayList;

public class VehicleCategoryAdapter extends RecyclerView.Adapter<VehicleCategoryAdapter.MyViewHolder> {

    private ArrayList<ServiceListModel> servicesList;
    /**
     * equals is called on this value for every bound row, so it must not be null.
     */
    private String activeServiceId = "";
    private VehicleCategoryListener vehicleCategoryListener;
    private Context context;

    public VehicleCategoryAdapter(Context context, ArrayList<ServiceListModel> services, String activeServiceId, VehicleCategoryListener vehicleCategoryListener) {
        this.context = context;
        this.activeServiceId = activeServiceId;
        this.vehicleCategoryListener = vehicleCategoryListener;
        this.servicesList = services;
    }

    /**
     * An overload, not an override: it swaps in the given list reference and active id before
     * triggering a full rebind.
     */
    public void notifyDataSetChanged(ArrayList<ServiceListModel> servicesList, String activeServiceId) {
        this.servicesList = servicesList;
        this.activeServiceId = activeServiceId;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_vehicle_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.onBindView(servicesList, position);
    }

    @Override
    public int getItemCount() {
        return servicesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCategory;
        View viewBottomLine;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvCategory = itemView.findViewById(R.id.tvCategory);
            viewBottomLine = itemView.findViewById(R.id.viewBottomLine);
        }

        public void onBindView(ArrayList<ServiceListModel> services, final int position) {
            tvCategory.setText(services.get(position).getService_name());

            tvCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Called without a null check, so the constructor must receive a non-null
                    // listener.
                    vehicleCategoryListener.onCategorySelected(position);
                }
            });

            // Both branches set the line visibility and text colour, so a recycled holder never
            // keeps the previous tab's look.
            if (activeServiceId.equals(services.get(position).getService_id())) {
                viewBottomLine.setVisibility(View.VISIBLE);
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            } else {
                viewBottomLine.setVisibility(View.GONE);
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.disabled_color));
            }

        }
    }

    public interface VehicleCategoryListener {
        void onCategorySelected(int categoryPosition);
    }

}
