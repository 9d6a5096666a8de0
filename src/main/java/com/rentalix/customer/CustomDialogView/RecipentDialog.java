/*
 * Asks the user to pick one of three radio options and passes a code for the choice to a listener
 * set through setAddLocationreference. The radio group's change listener maps the checked button
 * to "1" for adress, "2" for name and "3" for contacts. That code is kept in a field that the
 * choose button reads later. Pressing choose before any selection shows a short toast instead of
 * calling the listener.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.rentalix.customer.R;

public class RecipentDialog extends Dialog {
    RecepentInterface recepentInterface;
    Button btn_choose;
    RadioGroup radioGroup;
    RadioButton name,contacts,adress;
    /**
     * An empty string means nothing has been selected yet; the choose button tests for exactly
     * that.
     */
    String radionbtnValue="";
    Context context;
    AddLocationDetailsDialog locationDetailsDialog;


    /**
     * Uses the default dialog theme. A listener must be set through setAddLocationreference before
     * a choice can be delivered.
     */
    public RecipentDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.recipent_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        radioGroup=findViewById(R.id.radioGroup);
        adress=findViewById(R.id.adress);
        name=findViewById(R.id.name);
        btn_choose=findViewById(R.id.btn_choose);
        contacts=findViewById(R.id.contacts);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton=findViewById(checkedId);
                String selectedvalue=radioButton.getText().toString();
                // The buttons are tested one by one rather than through checkedId. In a RadioGroup
                // at most one is checked, so at most one of these assignments runs and the latest
                // selection wins.
                if (adress.isChecked()){
                    radionbtnValue="1";
                }
                if (name.isChecked()){
                    radionbtnValue="2";
                }
                if(contacts.isChecked()){
                    radionbtnValue="3";
                }
            }
        });
        onClickevents();

    }

    private void onClickevents(){
        btn_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a selection but no listener set, the click is silently ignored.
                if (!radionbtnValue.isEmpty()) {
                    if (recepentInterface!=null){
                        recepentInterface.Addlocationdetail(radionbtnValue);
                    }
                }else{
                    Toast.makeText(getContext(),"Please select Atleast one option",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Can be called before or after show, since the field is only read when choose is tapped.
     */
    public void setAddLocationreference(RecepentInterface recepentInterface){
        this.recepentInterface=recepentInterface;
    }

    public interface  RecepentInterface{
        void Addlocationdetail(String value);
    }
}
