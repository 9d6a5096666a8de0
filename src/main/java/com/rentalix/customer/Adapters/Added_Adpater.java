/*
 * Lists wallet top-ups, each row showing a fixed title, the currency symbol and amount separated
 * by a space, and the created-at text exactly as received. Binding also passes that timestamp
 * through convertMongoDate, which fills the shared fields startDate, day_week and time. A
 * timestamp that fails to parse is printed, and the fields keep whatever was set before the
 * failing step.
 */
package com.rentalix.customer.Adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalix.customer.ModelClass.WalletPaymentApi.Added;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Added_Adpater extends RecyclerView.Adapter<Added_Adpater.MyViewHolder> {
    private List<Added> addedList;
    /**
     * Parsing with the date-only pattern reads the leading date of a "yyyy-MM-dd HH:mm:ss" string
     * and ignores the rest; the second pattern rewrites it as day, short month name and year.
     */
    private final SimpleDateFormat old_date_format= new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private final SimpleDateFormat new_date_format= new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    /**
     * These three fields are overwritten on every bind, so they reflect the last row bound.
     */
    String startDate;
    String time;
    private String day_week;
    private LoginPrefManager loginPrefManager;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView walet_title,wallet_amount,wallet_date;
        View item_view;

        public MyViewHolder(View view) {
            super(view);
            item_view=view;
            walet_title = view.findViewById(R.id.history_header_title);
            wallet_amount =  view.findViewById(R.id.amount_wallet);
            wallet_date = view.findViewById(R.id.date_wallet);
        }
    }

    public Added_Adpater(Context context, List<Added> added ) {
        this.addedList = added;
        this.context=context;
        loginPrefManager=new LoginPrefManager(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
              try {

                  holder. wallet_amount.setText(loginPrefManager.getStringValue("currency_symbol")+" "+addedList.get(position).getAmountAdded());

                  // The "" + turns a null timestamp into the text "null", which fails parsing and
                  // is only printed.
                  convertMongoDate(""+addedList.get(position).getCreatedAt());

                  holder.wallet_date.setText(addedList.get(position).getCreatedAt());
                  holder.walet_title.setText(context.getString(R.string.ride_share_added));

              }catch (Exception e){
                Log.e("erro in adpater",e.getMessage());
              }
    }

    @Override
    public int getItemCount() {
        return addedList.size();
    }


    private String convertMongoDate(String mongoDate) {
        // The quoted 'Z' is matched as a literal letter, not read as a zone, so both formats use
        // the device's default zone and the clock digits pass through unchanged.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        final SimpleDateFormat desiredFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String reformattedStr = "";
        try {
            reformattedStr = desiredFormat.format(sdf.parse(mongoDate));
            startDate = new_date_format.format(old_date_format.parse(reformattedStr));
            day_week = String.valueOf(DateFormat.format("EEEE", new Date(startDate)));
            // The part after the first run of whitespace is the "HH:mm:ss" time.
            time = reformattedStr.split("\\s+")[1];
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat outputformat = new SimpleDateFormat("hh:mm a",Locale.ENGLISH);
            Date date = df.parse(time);
            // Converts to 12-hour time; for example, "14:05:00" becomes "02:05 PM".
            time = outputformat.format(date);
            return startDate;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
