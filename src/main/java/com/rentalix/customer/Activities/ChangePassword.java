/*
 * Lets a signed-in customer change their password. Three check methods validate the old, new and
 * confirmation fields, setting errors on their TextInputLayouts and moving focus to the failing
 * one. Only when all pass does callupdatemethod send the customer ID and the three values through
 * apiService as a Retrofit call. A progress indicator is shown until the response or failure
 * arrives, and a successful change closes the screen.
 */
package com.rentalix.customer.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.ChangePasswordApi.Changepassword;
import com.rentalix.customer.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends LocalizationActivity {
    private Toolbar changepassword_toolbar;
    private TextView changepassword_toolbar_text;
    TextInputLayout old_layout,new_layout,confirm_layout;
    EditText old_edit,new_edit,confirm_edit;
    Button update_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Intilizetoolbarview();
        Intilizeview();
    }

    private void Intilizeview() {
        old_layout = findViewById(R.id.change_old_input);
        new_layout = findViewById(R.id.change_new_input);
        confirm_layout = findViewById(R.id.change_confirm_input);
        old_edit = findViewById(R.id.change_old_password);
        new_edit = findViewById(R.id.change_new_password);
        confirm_edit = findViewById(R.id.change_password_confrim);
        update_btn = findViewById(R.id.update_btn);
        onClickevents();
    }

    private void onClickevents() {
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the old password fails, this test also runs the new-password check, and the
                // confirm check if that fails too, so several fields can show errors at once.
                // Otherwise the chain below stops at the first failing field.
                if(!(checkoldpassword()) && !(checknewpssword()) && !(checkconfirmpassword())){
                    return;
                } else if(!(checkoldpassword())){
                    return;
                }
               else if(!(checknewpssword())){
                    return;
                }
                else if(!(checkconfirmpassword())){
                    return;
                } else{
                   callupdatemethod();
                }
            }
        });

    }



    // password regex method.
    public static boolean isValidPassword(String password) {
        // Requires at least one digit, one uppercase letter, one of the listed symbols, no
        // whitespace and at least four characters in all. For example, "Abc1@" matches, while
        // "abc1@" fails for lack of an uppercase letter.
        Pattern pattern = Pattern.compile("^" +
                "(?=.*[0-9])" +
                "(?=.*[A-Z])" +
                "(?=.*[@#$%^&+=!])" +
                "(?=\\S+$)" +
                ".{4,}" + "$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    private boolean checkoldpassword() {
        String password = old_edit.getText().toString();
        // Empty input gets its own message. Other input must be 6 to 16 characters: 5 characters
        // gives err_msg_password and 17 gives the maximum-length message.
        if (password.length() >= 0 && !(password.isEmpty())) {
            if (!(old_edit.getText().toString().length() >= 6)) {
                old_layout.setError(null);
                old_layout.setError(getString(R.string.err_msg_password));
                old_layout.requestFocus();
                return false;
            } else if (password.length() > 16) {
                old_layout.setError(null);
                old_layout.setError(getString(R.string.reset_pswd_error_maximum));
                old_layout.requestFocus();
                return false;
            }
            else {
                old_layout.setError(null);
                return true;
            }
        } else {
            old_layout.setError(null);
            old_layout.setError(getString(R.string.error_empty_old_password));
            old_layout.requestFocus();
            return false;
        }
    }


    private boolean checknewpssword() {
        String password = new_edit.getText().toString();
        // Same 6 to 16 character rule as the old password, with a separate message when empty.
        if (password.length() >= 0 && !(password.isEmpty())) {
            if (!(new_edit.getText().toString().length() >= 6)) {
                new_layout.setError(null);
                new_layout.setError(getString(R.string.err_msg_password));
                new_layout.requestFocus();
                return false;
            } else if (password.length() > 16) {
                new_layout.setError(null);
                new_layout.setError(getString(R.string.reset_pswd_error_maximum));
                new_layout.requestFocus();
                return false;
            }
            else {
                new_layout.setError(null);
                return true;
            }
        } else {
            new_layout.setError(null);
            new_layout.setError(getString(R.string.err_new_password));
            new_layout.requestFocus();
            return false;
        }
    }

    private boolean checkconfirmpassword() {
        // Only equality with the new field is checked, so an empty confirmation passes when the
        // new field is empty too, though checknewpssword fails first in that case.
        if (new_edit.getText().toString().equals(confirm_edit.getText().toString())) {
            confirm_layout.setError(null);
            return true;
        } else {
            confirm_layout.setError(null);
            confirm_layout.setError(getString(R.string.incorrect_pswd));
            confirm_layout.requestFocus();
            return false;
        }
    }


    //Call change password api
    private void callupdatemethod() {
        try{
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }
            // The confirmation is sent as well as the new password, along with the customer ID
            // from preferences.
            Call<Changepassword> call = apiService.changepassowrdprocess(loginPrefManager.getCustomerID(),old_edit.getText().toString(),new_edit.getText().toString(),confirm_edit.getText().toString());
            call.enqueue(new Callback<Changepassword>() {
                @Override
                public void onResponse(Call<Changepassword> call, Response<Changepassword> response) {
                    circularProgressBar.dismiss();
                    // Success is judged by the httpCode inside the response body. An HTTP error
                    // leaves no body and is shown like a network failure. On success the screen
                    // closes.
                    if (response.body() == null) {
                        showShortToastMessage(getString(R.string.error_api));
                    } else if (response.body().getHttpCode() == 200) {
                        showShortToastMessage("" + response.body().getMsg());
                        finish();
                    }

                    else {
                        String errormsg = response.body().getMsg();
                        // Two known server messages are matched case-insensitively and replaced by
                        // localized strings. Any other message is shown as the server sent it.
                        if(errormsg.equalsIgnoreCase("Your old password details are incorrect.")){
                            showShortToastMessage(getString(R.string.wrong_old_password));
                        }
                        else if(errormsg.equalsIgnoreCase("Your customer details are incorrect.")){
                            showShortToastMessage(getString(R.string.custoemr_not_exist));
                        }
                        else{
                            showShortToastMessage("" + response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<Changepassword> call, Throwable t) {
                    circularProgressBar.dismiss();
                    showShortToastMessage(getString(R.string.error_api));
                }
            });

        }
        catch (Exception e){
            // An exception while building or enqueuing the call only hides the progress indicator,
            // with no message shown.
            circularProgressBar.dismiss();
        }
    }

    /*intilizing the toolbar*/

    private void Intilizetoolbarview() {
        changepassword_toolbar = findViewById(R.id.changePassword_toolbar);
        changepassword_toolbar.setNavigationIcon(R.drawable.arrow);
        setSupportActionBar(changepassword_toolbar);
        changepassword_toolbar_text = findViewById(R.id.toolbartext);
        changepassword_toolbar_text.setText(getResources().getString(R.string.change_password));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // For the "ar" language setting a separate back indicator replaces the arrow set above.
        if (LanguageSetting.getLanguage().equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ar_back_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow);
        }
        changepassword_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
