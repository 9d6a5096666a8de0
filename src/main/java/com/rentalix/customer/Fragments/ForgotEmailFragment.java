/*
 * Takes an email address for password recovery and checks its format on the device before calling
 * the forgot-password API with the country code "+91" and request type "1". On a 200 reply it
 * shows the server message, stores the returned customer ID in loginPrefManager and notifies the
 * listener registered with ForgotPaasowrdEmailMethod. Any other reply puts an error on the email
 * field. The host must register the listener before the button is pressed for a success to reach
 * it.
 */
package com.rentalix.customer.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.rentalix.customer.BaseActivity.BaseFragment;
import com.rentalix.customer.ModelClass.ForgotPasswordApi.ForgotPassword;
import com.rentalix.customer.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotEmailFragment extends BaseFragment {

    Button login_btn;
    EditText email_edit;
    EditText passowrd_edit;
    TextInputLayout email_layout;
    TextInputLayout password_layout;
    TextView forgot_password_txt;
    Button button;
    private ForgotpasswordEmailInterface forgotpasswordEmailInterface;
    CheckBox remember;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_forgot_password_email, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        email_edit = view.findViewById(R.id.input_email);
        email_layout = view.findViewById(R.id.input_layout_email);
        login_btn = view.findViewById(R.id.login_btn);
        onclickevents();
    }
    private void onclickevents() {


        // The request is sent only when validation passes; on failure the error is already shown
        // on the field.
        login_btn.setOnClickListener(view -> {
            if (!validateEmail()) {

                return;
            }
            ForgotpasswordMethod();
        });
    }

    private boolean validateEmail() {
        String email = email_edit.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            // The old error is cleared before the new one is set, so the same message is shown
            // again on a repeated failure.
            email_layout.setError(null);
            email_layout.setError(getString(R.string.err_msg_email_id));
            email_layout.requestFocus();
            return false;
        } else {
            email_layout.setError(null);
        }

        return true;
    }
    private boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Registers the listener called on success. If it is null, a successful reply still shows its
     * toast and stores the ID but notifies no one.
     */
    public void ForgotPaasowrdEmailMethod(ForgotpasswordEmailInterface forgotpasswordEmailInterface) {

        this.forgotpasswordEmailInterface = forgotpasswordEmailInterface;
    }

    public void ForgotpasswordMethod(){

        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }

            // The mobile fragment sends type "2" with the picked country code, while this screen
            // always sends "+91" and type "1".
            apiService.forgotpasswordprocess("+91",email_edit.getText().toString(),"1").enqueue(new Callback<ForgotPassword>() {
                @Override
                public void onResponse(Call<ForgotPassword> call, Response<ForgotPassword> response) {

                    try {
                        // Dismissing first means that no branch below, including the exception
                        // path, leaves the progress on screen.
                        circularProgressBar.dismiss();

                        if(response.body().getHttpCode()==200){


                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                            // The customer ID is stored as text by joining it to an empty string.
                            loginPrefManager.setCustomerID("" + response.body().getForgotPasswordData().getCustomerid());
                            if (forgotpasswordEmailInterface != null) {
                                // The listener gets the fixed values 1 and "some"; the customer ID
                                // reaches later screens only through loginPrefManager.
                                forgotpasswordEmailInterface.forgotpasswordemaillmethod(1, "some");
                            }

                        }else {
                            // One exact server message, compared without regard to case, is
                            // replaced by a localized not-found string; any other message is shown
                            // as received.
                            if (response.body().getMsg().equalsIgnoreCase("Your mobile number or email details are incorrect.")){
                                email_layout.setError(null);
                                email_layout.setError(getString(R.string.email_not_found));
                                email_layout.requestFocus();
                            }
                            else {
                                email_layout.setError(null);
                                email_layout.setError(response.body().getMsg());
                            }
                        }



                    }catch (Exception e){
                        // A null body, message or data object lands here and shows the generic API
                        // error.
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
     * Implemented by the host to move on once the recovery request succeeds.
     */
    public interface ForgotpasswordEmailInterface {

        void forgotpasswordemaillmethod(int customer_id, String detail);
    }

}
