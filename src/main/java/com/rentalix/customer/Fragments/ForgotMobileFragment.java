/*
 * Takes a phone number with a country code picker for password recovery. The picker is bound to
 * the number field and decides whether the full number is valid. On a click the number is checked,
 * the country code and number are saved in loginPrefManager, and the forgot-password API is called
 * with request type "2". A 200 reply stores the customer ID and notifies the listener registered
 * with ForgotPasswordMobileMethod. Errors are shown in a text line below the field, and the bottom
 * line turns red. The picker's language follows the stored "Lang" value.
 */
package com.rentalix.customer.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.rentalix.customer.BaseActivity.BaseFragment;
import com.rentalix.customer.ModelClass.ForgotPasswordApi.ForgotPassword;
import com.rentalix.customer.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotMobileFragment extends BaseFragment {
    Button login_btn;
    EditText phone_edit;
    CountryCodePicker countryCodePicker;
    TextView mobile_error_txt;
    View bottom_line;
    Context context;
    TextInputLayout phone_layout;
    private ForgotPassWordInterface forgotPassWordInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the activity context used to resolve colours for the bottom line.
        context =  getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_forgot_password_mobile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phone_edit =  view.findViewById(R.id.input_mobile);
        countryCodePicker =  view.findViewById(R.id.country_code);
        phone_layout =  view.findViewById(R.id.input_layout_mobile);
        login_btn = view.findViewById(R.id.login_btn);

        mobile_error_txt = view.findViewById(R.id.error_txt);
        bottom_line = view.findViewById(R.id.view_bottom_line);
        // Binding the field lets isValidFullNumber judge the typed number together with the
        // selected country.
        countryCodePicker.registerCarrierNumberEditText(phone_edit);
        // With auto-formatting off, the field keeps exactly what was typed, and that text is sent
        // to the API.
        countryCodePicker.setNumberAutoFormattingEnabled(false);

        // "en" selects English and "ar" selects Arabic; any other value keeps the picker's default
        // language.
        if (loginPrefManager.getStringValue("Lang").equals("en")) {
            countryCodePicker.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH);
        }
        if (loginPrefManager.getStringValue("Lang").equals("ar")) {
            countryCodePicker.changeDefaultLanguage(CountryCodePicker.Language.ARABIC);
        }
        onclickevents();
    }

    private void onclickevents() {

        // Both checks ask the picker the same isValidFullNumber question; if either returns false,
        // nothing is sent.
        login_btn.setOnClickListener(view ->{

            if (!validatePhone()) {

                        return;
                    }

                    if (!validcountry()) {

                        return;
                    }

                    ForgotpasswordMethod();
                });
    }

    /**
     * An invalid number sets the error text, focuses the field and turns the line red. A valid one
     * restores the hint colour and clears the text.
     */
    private boolean validatePhone() {
        boolean isValidNumber;
        isValidNumber = countryCodePicker.isValidFullNumber();

        if (!isValidNumber) {
            mobile_error_txt.setText(getString(R.string.err_valid_phone_no));
            phone_layout.requestFocus();
            bottom_line.setBackgroundColor(ContextCompat.getColor(context,R.color.Color_Red));
        } else {
            bottom_line.setBackgroundColor(ContextCompat.getColor(context,R.color.edit_txt_hint_color));
            mobile_error_txt.setText("");
        }
        return isValidNumber;
    }

    /**
     * Same outcome as validatePhone, but it also logs the validity result.
     */
    private boolean validcountry() {
        boolean isValidNumber;
        isValidNumber = countryCodePicker.isValidFullNumber();
        Log.e("validate",String.valueOf(isValidNumber));
        if (!isValidNumber) {
            bottom_line.setBackgroundColor(ContextCompat.getColor(context,R.color.Color_Red));
            mobile_error_txt.setText(getString(R.string.err_valid_phone_no));
            phone_layout.requestFocus();
            return false;
        } else {
            bottom_line.setBackgroundColor(ContextCompat.getColor(context,R.color.edit_txt_hint_color));
            mobile_error_txt.setText("");
        }
        return true;
    }

    private boolean isValidPhone(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Registers the listener called on success; if none is registered, success still shows the
     * toast and stores the ID.
     */
    public void ForgotPasswordMobileMethod(ForgotPassWordInterface forgotPassWordInterface) {

        this.forgotPassWordInterface = forgotPassWordInterface;
    }

    public void ForgotpasswordMethod(){

        try {

            Log.e("old_country_code",""+countryCodePicker.getSelectedCountryCodeWithPlus());
            Log.e("new_no",""+phone_edit.getText().toString());
            // The code and number are saved before the request, so they stay stored even when the
            // server rejects the number.
            loginPrefManager.setStringValue("country_code",countryCodePicker.getSelectedCountryCodeWithPlus());
            loginPrefManager.setStringValue("new_no",phone_edit.getText().toString());

            if (circularProgressBar != null) {
                circularProgressBar.show();
            }

            // The code is sent with its plus sign, for example "+44", beside the raw number and
            // request type "2".
            apiService.forgotpasswordprocess(countryCodePicker.getSelectedCountryCodeWithPlus(),phone_edit.getText().toString(),"2").enqueue(new Callback<ForgotPassword>() {
                @Override
                public void onResponse(Call<ForgotPassword> call, Response<ForgotPassword> response) {

                    try {
                        // Dismissing first means that no branch below leaves the progress on
                        // screen.
                        circularProgressBar.dismiss();

                        if(response.body().getHttpCode()==200){


                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                            // The customer ID is stored as text; the listener below gets only the
                            // fixed values 1 and "some".
                            loginPrefManager.setCustomerID("" + response.body().getForgotPasswordData().getCustomerid());
                            if (forgotPassWordInterface != null) {
                                forgotPassWordInterface.getotpmethod(1, "some");
                            }

                        }else {
                            // One exact server message, compared without regard to case, is
                            // replaced by a localized not-found string.
                            if (response.body().getMsg().equalsIgnoreCase("Your mobile number or email details are incorrect.")){
                                mobile_error_txt.setText(getString(R.string.mobile_not_found));
                                bottom_line.setBackgroundColor(ContextCompat.getColor(context,R.color.Color_Red));
                                phone_layout.requestFocus();
                            }
                            else {
                                // Any other server message is shown as received, with the line
                                // turned red and the field focused.
                                mobile_error_txt.setText(""+response.body().getMsg());
                                phone_layout.requestFocus();
                                bottom_line.setBackgroundColor(ContextCompat.getColor(context,R.color.Color_Red));
                            }
                        }



                    }catch (Exception e){
                        // A null body, message or data object lands here and shows the generic API
                        // error if the fragment is attached.
                        circularProgressBar.dismiss();
                        if (isAdded()) showShortToastMessage(getString(R.string.error_api));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ForgotPassword> call, Throwable t) {

                    circularProgressBar.dismiss();
                    if (isAdded()) showShortToastMessage(getString(R.string.error_api));
                }
            });
        }catch (Exception e){
            circularProgressBar.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Implemented by the host to move on, for example to an OTP step, once the request succeeds.
     */
    public interface ForgotPassWordInterface {

        void getotpmethod(int customer_id, String detail);
    }
}
