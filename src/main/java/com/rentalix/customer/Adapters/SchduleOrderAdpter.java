/*
 * Lists scheduled trips with pickup location, fare, booking key and a local creation date and
 * time, and nests a list of drop locations inside each row. Taps on the row, on its button or on
 * any nested drop entry all go to item_selected. item_selected passes the trip id to
 * ScheduleInterface only when the trip's schedule status is 0. The date text comes from
 * convertMongoDate, which writes shared fields that onBindViewHolder reads right after the call,
 * so those two steps must stay together and in that order.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentalix.customer.ModelClass.SchduleOrders.Trips;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SchduleOrderAdpter extends RecyclerView.Adapter<SchduleOrderAdpter.MyViewHolder> {

    public ScheduleInterface scheduleInterface;
    Context context;
    List<Trips> tripsList;
    /**
     * Replaced on every bind, so this field only points to the most recently bound row's adapter.
     * Each nested list keeps its own instance.
     */
    DropLocationAdapter dropLocationAdapter;
    private LoginPrefManager loginPrefManager;

    /**
     * Written by convertMongoDate and read right after it in onBindViewHolder. They are shared by
     * all rows, so they only hold the values of the most recent conversion, blank if it failed.
     */
    String startDate, time, day_week;
    /**
     * Used as a pair in convertMongoDate: old_date_format reads the year-month-day part of the
     * local timestamp and new_date_format rewrites it as day, short English month name and year.
     */
    private final SimpleDateFormat old_date_format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private final SimpleDateFormat new_date_format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

    public SchduleOrderAdpter(Context context, List<Trips> tripsList, ScheduleInterface scheduleInterface) {
        this.context = context;
        this.tripsList = tripsList;
        loginPrefManager = new LoginPrefManager(context);
        this.scheduleInterface = scheduleInterface;

    }

    @Override
    public SchduleOrderAdpter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_order, parent, false);
        return new SchduleOrderAdpter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SchduleOrderAdpter.MyViewHolder holder, int position) {
        holder.order_pickup_location.setText("" + tripsList.get(position).getPickupLocation());
        // The currency symbol is read from preferences under "currency_symbol" on each bind and
        // placed directly before the fare, with no space.
        holder.order_amount.setText(loginPrefManager.getStringValue("currency_symbol") + tripsList.get(position).getTotalFare());
        holder.order_id.setText(tripsList.get(position).getBookingKey());
        String created_date = "" + tripsList.get(position).getCreatedAt();
        try {
            // The returned value is discarded. The truck icon is set only if this call chain
            // completes; otherwise the trace is printed and the image view keeps whatever it held.
            tripsList.get(position).getVehicleCategory().getDefault_type();
            holder.vehicle_type_iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_truck));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The nested adapter gets this trip's drop locations. Its item callback calls
        // item_selected with this row's bind-time position, so tapping a drop acts like tapping
        // the row.
        dropLocationAdapter = new DropLocationAdapter(context, tripsList.get(position).getMultiDropLoc(), new DropLocationAdapter.DropRecyclerViewInterface() {
            @Override
            public void itemClick() {

                item_selected(position);
            }
        });
        holder.recyclerView.setAdapter(dropLocationAdapter);


        // Used only for its side effect of filling startDate and time. If parsing fails, both are
        // blank, so the row shows " | ".
        convertMongoDate(created_date);
        holder.order_date.setText(startDate + " | " + time);


        Log.e("trip status",String.valueOf(tripsList.get(position).getTripStatus()));

        holder.itemView.setOnClickListener((View v) -> {

            item_selected(position);

        });
        holder.confirmed_btn.setOnClickListener((View v) -> {

            item_selected(position);
        });

    }

    private void loadimage(ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .into(imageView);

    }

    @Override
    public int getItemCount() {
        return tripsList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView order_pickup_location, order_id, order_date, order_amount;
        private Button confirmed_btn;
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
            recyclerView = view.findViewById(R.id.drop_locations_view);
            // Each holder creates its own LinearLayoutManager, because RecyclerView does not allow
            // one layout manager to be attached to two lists.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    /**
     * Parses the UTC timestamp, reformats it in device-local time, and fills startDate, day_week
     * and time. It returns startDate, or "" on a ParseException, which also blanks startDate and
     * time. Because the date is taken after the zone shift, a timestamp ending "T22:15:00.000Z" on
     * a device at UTC+3 shows the following day.
     */
    private String convertMongoDate(String date) {
        // 'Z' is matched as a literal letter, so the format is set to UTC; the time is then shown
        // in the device's default time zone.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date parseddate;
        try {
            parseddate = inputFormat.parse(date);
            String localDate = outputFormat.format(parseddate);
            //converting date to display format
            startDate = new_date_format.format(old_date_format.parse(localDate));
            //converting date to week
            // Weekday name, such as "Monday", taken from the already formatted display date.
            day_week = String.valueOf(DateFormat.format("EEEE", new Date(startDate)));
            //converting start time to 12 hour format

            // localDate has the form "yyyy-MM-dd HH:mm:ss", so the second token is the time. For
            // example, "14:30:00" becomes "02:30 PM".
            String[] spliteddata = localDate.split("\\s+");
            time = spliteddata[1];
            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss",Locale.ENGLISH);
            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a",Locale.ENGLISH);
            Date _24HourDt = _24HourSDF.parse(time);
            time = _12HourSDF.format(_24HourDt);
            return startDate;
        } catch (ParseException e) {
            e.printStackTrace();
            startDate = time = "";
            return "";
        }
    }

    /**
     * Trips with a schedule status other than 0 are not forwarded, so every tap path for those
     * rows does nothing.
     */
    private void item_selected(int position) {
        if (tripsList.get(position).getScheduleStatus()==0){
            if (scheduleInterface != null) {
                scheduleInterface.tripselected(tripsList.get(position).getId());
            }
        }

    }

    /**
     * Receives the trip's id string, not the row position.
     */
    public interface ScheduleInterface {
        void tripselected(String trip_id);
    }
}
