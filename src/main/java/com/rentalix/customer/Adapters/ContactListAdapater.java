/*
 * Shows ContactDetail entries as rows with a name, a mobile number and a radio icon, where
 * selectedPosition marks at most one row as chosen. A row tap records its adapter position, passes
 * the contact's address, coordinates, first name and mobile to AddLocationInterface, then redraws
 * all rows so the radio icons move. The delete icon passes the id, the whole list and the position
 * to the same listener. The listener is set through setOnclick after construction; until then a
 * tap records the position but fires no callback and no redraw.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.ModelClass.ContactList.ContactDetail;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.List;

public class ContactListAdapater extends RecyclerView.Adapter<ContactListAdapater.MyViewHolder> {

    /**
     * -1 means no row is selected.
     */
    int selectedPosition = -1;
    public AddLocationInterface addLocationInterface;
    /**
     * These fields hold the selected contact's details, copied while the selected row is being
     * bound.
     */
    String i_d = "";
    String name = "";
    String mob = "";
    String address = "";
    Double lat;
    Double longit;
    private Context context;
    private List<ContactDetail> contactDetails;
    private LoginPrefManager loginPrefManager;
    private MyViewHolder holder;
    /**
     * "menu" hides the radio icon, any other non-empty value shows it, and an empty value leaves
     * the visibility as inflated.
     */
    private String mPageType;

    public ContactListAdapater(Context context, List<ContactDetail> contactDetails, String pageType) {
        this.contactDetails = contactDetails;
        this.context = context;
        this.loginPrefManager = new LoginPrefManager(context);
        // pageType must not be null, because onBindViewHolder calls isEmpty on it.
        this.mPageType = pageType;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // "%s%s" puts no separator between the names, so "Ann" and "Lee" become "AnnLee".
        holder.contact_item_name.setText(String.format("%s%s", contactDetails.get(position).getFirstname(), contactDetails.get(position).getLastname()));
        holder.contact_phn.setText(contactDetails.get(position).getMobileNumber());
        // The selected row's details are copied into the adapter fields each time that row is
        // rebound.
        if (selectedPosition == position) {
            holder.iv_contactradio_btn.setImageResource(R.drawable.radio_on);
            i_d = contactDetails.get(position).getId();
            name = contactDetails.get(position).getFirstname();
            mob = contactDetails.get(position).getMobileNumber();
            address = contactDetails.get(position).getAddress();
            lat = contactDetails.get(position).getRegLatitude();
            longit = contactDetails.get(position).getRegLongitude();
        } else {
            holder.iv_contactradio_btn.setImageResource(R.drawable.radio_off);
        }
        if (!mPageType.isEmpty()) {
            if (mPageType.equals("menu")) {
                holder.iv_contactradio_btn.setVisibility(View.GONE);
            } else {
                holder.iv_contactradio_btn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return contactDetails.size();
    }

    public void setOnclick(AddLocationInterface addLocationInterface) {
        this.addLocationInterface = addLocationInterface;
    }


    /**
     * deleteAddress gets the contact id as text, the backing list and the adapter position;
     * addressselected gets the chosen contact's address, coordinates, first name and mobile.
     */
    public interface AddLocationInterface {
        void deleteAddress(String Id, List<ContactDetail> contactDetails, int Position);

        void addressselected(String address, double latitude, double longitude, String fname, String mobile);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView contact_item_name, contact_phn;
        ImageView iv_contactradio_btn, imv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            contact_item_name = itemView.findViewById(R.id.contact_item_name);
            iv_contactradio_btn = itemView.findViewById(R.id.iv_contactradio_btn);
            contact_phn = itemView.findViewById(R.id.contact_phn);
            imv_delete = itemView.findViewById(R.id.imv_delete);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so it follows the current data
                    // rather than the position at bind time.
                    selectedPosition = getAdapterPosition();
                    if (addLocationInterface != null) {
                        addLocationInterface.addressselected(contactDetails.get(getAdapterPosition()).getAddress(), contactDetails.get(getAdapterPosition()).getRegLatitude(), contactDetails.get(getAdapterPosition()).getRegLongitude(), contactDetails.get(getAdapterPosition()).getFirstname(), contactDetails.get(getAdapterPosition()).getMobileNumber());
                        // A full refresh is needed because the previously selected row must also
                        // be rebound to switch its radio off. It runs only when a listener is set.
                        notifyDataSetChanged();
                    }
                }
            });
            imv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("contact_id", "---" + contactDetails.get(getAdapterPosition()).getId());
                    if (addLocationInterface != null) {
                        // Joining the id to "" makes a null id arrive as the text "null".
                        addLocationInterface.deleteAddress("" + contactDetails.get(getAdapterPosition()).getId(), contactDetails, getAdapterPosition());
                    }
                }
            });
        }
    }
}
