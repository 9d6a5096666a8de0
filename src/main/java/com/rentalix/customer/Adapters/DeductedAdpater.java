/*
 * Lists wallet Deducted entries, each with its amount after a currency symbol, its raw createdAt
 * text and a fixed ride-share deduction title. Tapping an entry stores its trip id under
 * "your_trip_id" and opens CompletedOrderActivity. During each bind, convertMongoDate parses the
 * timestamp into the startDate, day_week and time fields, which are shared by all rows and
 * overwritten every time. The date shown on screen is the unconverted createdAt text.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.Activities.CompletedOrderActivity;
import com.rentalix.customer.ModelClass.WalletPaymentApi.Deducted;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeductedAdpater extends RecyclerView.Adapter<DeductedAdpater.MyViewHolder> {

    private List<Deducted> deductedList;
    private Context context;
    private LoginPrefManager loginPrefManager;
    private String day_week;
    String startDate;
    String time;
    /**
     * Reads only the leading year-month-day part of a longer timestamp string.
     */
    private final SimpleDateFormat old_date_format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Writes a two-digit day, a short English month name and a four-digit year.
     */
    private final SimpleDateFormat new_date_format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

    public DeductedAdpater(Context context, List<Deducted> deductedList) {
        this.deductedList = deductedList;
        this.context = context;
        loginPrefManager = new LoginPrefManager(context);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deducted_adpter_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            // Unlike the completed-order list, a space separates the symbol from the amount.
            holder.wallet_amount.setText(loginPrefManager.getStringValue("currency_symbol") + " " + deductedList.get(position).getAmountAdded());
            // Called only to update the shared date fields; its returned text is not used.
            convertMongoDate("" + deductedList.get(position).getCreatedAt());
            holder.wallet_date.setText(deductedList.get(position).getCreatedAt());
            holder.walet_title.setText(context.getString(R.string.ride_share_deduct));
        } catch (Exception ex) {
            Log.e("erro in adpater", ex.getMessage());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null trip id is stored as the text "null".
                loginPrefManager.setStringValue("your_trip_id", "" + deductedList.get(position).getTripId());
                Log.e("your_trip_id", "" + loginPrefManager.getStringValue("your_trip_id"));
                context.startActivity(new Intent(context, CompletedOrderActivity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        return deductedList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView walet_title;
        private TextView wallet_amount;
        private TextView wallet_date;
        private View item_view;


        public MyViewHolder(final View itemView) {
            super(itemView);
            this.item_view = itemView;
            walet_title = itemView.findViewById(R.id.history_header_title);
            wallet_amount = itemView.findViewById(R.id.amount_wallet);
            wallet_date = itemView.findViewById(R.id.date_wallet);
        }
    }

    // Parses an ISO/Mongo timestamp and fills startDate, day_week and time
    private String convertMongoDate(String dateTime) {
        // 'Z' is quoted, so it is matched as literal text and the time is read in the device's
        // default time zone, not converted from UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = null;
        try {
            date = sdf.parse(dateTime);


            String cdate = dateTimeFormat.format(date);
            // parse reads the date from the start of the text and ignores the trailing time.
            startDate = new_date_format.format(old_date_format.parse(cdate));
            // new Date(String) throws IllegalArgumentException, not ParseException, on text it
            // cannot read, so such a failure escapes to the caller's catch.
            day_week = String.valueOf(DateFormat.format("EEEE", new Date(startDate)));
            // Splitting on whitespace leaves the HH:mm:ss part at index 1.
            time = cdate.split("\\s+")[1];


            final SimpleDateFormat twelveHourFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            final SimpleDateFormat twentyFourHourFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);


            Date t = twentyFourHourFormat.parse(time);
            // For example, "14:05:00" becomes "02:05 PM".
            time = twelveHourFormat.format(t);

            return startDate;
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the shared fields keep the values from the previous successful
            // call.
            return "";
        }
    }

}
