/*
 * Shows the fare breakdown for one vehicle option and lets the user go on to request a delivery
 * with it. onCreate binds the views and fills them from the TaxiSeater passed in. It adds the
 * stored currency symbol to amounts, the weight unit to the limit and a percent sign to charges.
 * The request button dismisses the dialog, saves the seater's weight limit, seater count and id to
 * preferences, and opens AddDestinationActivity.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rentalix.customer.Activities.AddDestinationActivity;
import com.rentalix.customer.ModelClass.VehicelDetailsApi.TaxiSeater;
import com.rentalix.customer.ModelClass.VehicelDetailsApi.VehicelTypes;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

public class FareDetailsDialog extends Dialog {

    private TextView vehilcle_data;
    private TextView service_url;
    private TextView base_fare;
    private TextView min_fare;
    private TextView cod_fare;
    private TextView weight_limit;
    private TextView waiting_fare;
    private TextView cancel_fare;
    private TextView seater_text;
    private TextView fare_km;
    private ImageView close;
    private Button btn_request_delivery_adapter;
    private LoginPrefManager loginPrefManager;
    private TaxiSeater taxiSeater;
    Context context;
    ImageView select_vehicle_view;
    private int type;
    private VehicelTypes vehicelTypes;

    /**
     * The TaxiSeater is only read, in onCreate and requestForDelivery.
     */
    public FareDetailsDialog(final Context context, TaxiSeater taxiSeater) {
        super(context);
        this.context = context;
        this.taxiSeater = taxiSeater;
        loginPrefManager = new LoginPrefManager(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_fare_details);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        seater_text = findViewById(R.id.seater_text);
        select_vehicle_view = findViewById (R.id.select_vehicle_view);
        vehilcle_data = findViewById(R.id.vehilcle_data);
        service_url = findViewById(R.id.service_url);
        base_fare = findViewById(R.id.base_fare);
        min_fare = findViewById(R.id.min_charge);
        cod_fare = findViewById(R.id.cod_charge);
        weight_limit = findViewById(R.id.weight_limit);
        waiting_fare = findViewById(R.id.waiting_fare);
        cancel_fare = findViewById(R.id.cancle_fare);
        close = findViewById(R.id.close_iv);
        btn_request_delivery_adapter = findViewById(R.id.btn_request_delivery_adapter);
        fare_km = findViewById(R.id.fare_fkm);
        // Any exception here stops the remaining fields from being filled. The close and request
        // buttons are then left without listeners, because those listeners are set last.
        try {
            seater_text.setText("" + taxiSeater.getSeaters());
            service_url.setText(loginPrefManager.getStringValue("service_name"));
            // Only the "<br/ >" and "<br />" spellings become line breaks. Any other markup stays
            // as literal text. A missing popup content leaves the field empty.
            vehilcle_data.setText(taxiSeater.getPopupContent() == null ? "" : taxiSeater.getPopupContent().replace("<br/ >", "\n").replace("<br />", "\n"));
            loadimage(select_vehicle_view,taxiSeater.getVehicleSelectedImg());
            // Each amount shows as the stored symbol, a space and the value, so a symbol "$" with
            // a base fare of 5 gives "$ 5".
            base_fare.setText(loginPrefManager.getStringValue("currency_symbol") + " " + taxiSeater.getBaseFare());
            fare_km.setText(loginPrefManager.getStringValue("currency_symbol") + " " + taxiSeater.getFarePerKilometer());
            min_fare.setText(loginPrefManager.getStringValue("currency_symbol") + " " + taxiSeater.getMinimumCharges());
            cod_fare.setText(loginPrefManager.getStringValue("currency_symbol") + " " + taxiSeater.getCodCharges());
            // The weight limit is followed by a space and the localized unit string.
            weight_limit.setText(taxiSeater.getWeightLimit() + " " + context.getString(R.string.weight_unit));
            // A null charge leaves the field with whatever text the layout gives it; a charge of
            // 10 shows as "10 %".
            if (taxiSeater.getWaitingTimeCharge() != null) {
                waiting_fare.setText(taxiSeater.getWaitingTimeCharge() + " %");
            }
            if (taxiSeater.getCancellationCharge() != null) {
                cancel_fare.setText(taxiSeater.getCancellationCharge() + " %");
            }
            close.setOnClickListener(view -> {
                dismiss();
            });
            // The dialog is closed before the next screen is started.
            btn_request_delivery_adapter.setOnClickListener(view -> {
                dismiss();
                requestForDelivery();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void requestForDelivery(){
            // The three values are saved as strings under weight_limit, type_vehicle and
            // taxi_seaters, so they are stored before the next screen starts.
            loginPrefManager.setStringValue("weight_limit", "" + taxiSeater.getWeightLimit());
            loginPrefManager.setStringValue("type_vehicle", "" + taxiSeater.getSeaters());
            loginPrefManager.setStringValue("taxi_seaters", taxiSeater.getId());
            context.startActivity(new Intent(context, AddDestinationActivity.class));
    }

    private void loadimage(ImageView view, String url){
        // Glide loads the image in the background and sets it on the view when it is ready; the
        // load is bound to this dialog's context.
        Glide.with(context).load(url).into(view);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
