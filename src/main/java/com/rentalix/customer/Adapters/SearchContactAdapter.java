/*
 * Lists contacts found by a search as radio-button rows and reports the tapped contact to a
 * listener set through setOnclick. A tap stores the holder's current position, sends that
 * contact's id, address, coordinates, first name and phone to the listener, then rebinds all rows
 * so only the selected row shows radio_on. Binding the selected row also copies that contact into
 * the adapter's fields, so they hold the last selection that has been drawn.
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

import com.rentalix.customer.ModelClass.SearchContacts.SearchResult;
import com.rentalix.customer.R;

import java.util.List;

public class SearchContactAdapter extends RecyclerView.Adapter<SearchContactAdapter.SerchVH> {

    List<SearchResult> searchResultList;
    Context context;
    public SearchContDetails searchContDetails;

    int selectedPosition =-1;


    /**
     * Snapshot of the selected contact. These fields are written only while the selected row is
     * being bound and keep their initial values until then.
     */
    String i_d= "", name= "", mob= "", address= "";
    /**
     * Boxed values that stay null until a selected row has been bound.
     */
    Double lat, longit;

    public SearchContactAdapter(Context context, List<SearchResult> searchResultList) {
        this.context = context;
        this.searchResultList = searchResultList;
    }
    @NonNull
    @Override
    public SerchVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SerchVH(LayoutInflater.from(context).inflate(R.layout.search_contact_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SerchVH holder, int position) {


        // First and last names are joined with no separator, so "X" and "Y" show as "XY".
        holder.tv_rd_txt.setText(String.format("%s%s", searchResultList.get(position).getFirstname(), searchResultList.get(position).getLastname()));
        holder.scontact_phn.setText(searchResultList.get(position).getMobileNumber());


        // Both branches set the icon, so a recycled holder does not keep an old radio state.
        if (selectedPosition == position){
            holder.iv_radio_btn.setImageResource(R.drawable.radio_on);
            i_d= searchResultList.get(position).getId();
            name= searchResultList.get(position).getFirstname();
            mob= searchResultList.get(position).getMobileNumber();
            address= searchResultList.get(position).getAddress();
            lat= searchResultList.get(position).getRegLatitude();
            longit= searchResultList.get(position).getRegLongitude();
        }
        else {
            holder.iv_radio_btn.setImageResource(R.drawable.radio_off);
        }



    }

    @Override
    public int getItemCount() {
        return searchResultList.size();
    }

    public class SerchVH extends RecyclerView.ViewHolder {
        ImageView iv_radio_btn;
        TextView tv_rd_txt;
        TextView scontact_phn;
        public SerchVH(@NonNull View view) {
            super(view);
            iv_radio_btn=view.findViewById(R.id.iv_radio_btn);
            tv_rd_txt=view.findViewById(R.id.tv_rd_txt);
            scontact_phn=view.findViewById(R.id.scontact_phn);

            view.setOnClickListener(v -> {
                // getAdapterPosition gives the position at tap time, not the one captured at bind
                // time.
                selectedPosition = getAdapterPosition();

                // The listener is optional; the selection and the redraw happen even when it is
                // null.
                if (searchContDetails != null)

                    searchContDetails.contactInfo(searchResultList.get(getAdapterPosition()).getId(),
                            searchResultList.get(getAdapterPosition()).getAddress(),
                            searchResultList.get(getAdapterPosition()).getRegLatitude(),
                            searchResultList.get(getAdapterPosition()).getRegLongitude(),
                            searchResultList.get(getAdapterPosition()).getFirstname(),
                            searchResultList.get(getAdapterPosition()).getMobileNumber());


                notifyDataSetChanged();
            });
        }
    }

    /**
     * Sets the tap listener after construction; until it is set, taps only move the highlight.
     */
    public void setOnclick(SearchContDetails searchContDetails) {
        this.searchContDetails = searchContDetails;


    }

    public interface SearchContDetails {
        void contactInfo(String id, String address, double Dlatit, double Dlongit, String name, String mobile);

    }
}
