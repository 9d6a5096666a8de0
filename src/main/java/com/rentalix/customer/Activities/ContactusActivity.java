/*
 * Shows a contact form and sends its four field values to the server once every field passes its
 * check. The name, phone and email fields start filled from values kept by the inherited
 * loginPrefManager. The submit button runs four validators; each sets or clears the error on its
 * TextInputLayout and returns whether its field is acceptable. Only when all four pass does
 * sendqueryprocess post the query with Retrofit. A body code of 200 opens a LoginAleartDialogView,
 * which reports back through amountreceivedsuccess, and that closes the screen.
 */
package com.rentalix.customer.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.rentalix.customer.CustomDialogView.LoginAleartDialogView;
import com.rentalix.customer.LocalizationActivity.LanguageSetting;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.ContactUsApi.ContactUs;
import com.rentalix.customer.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactusActivity extends LocalizationActivity implements LoginAleartDialogView.AmountReveivedInterface {


    /**
     * These are bound once in Intilizeview, and the validators and the send step read them
     * directly, so none of them may run before onCreate has set them.
     */
    EditText full_name_edit,phone_edit,email_edit,msg_edit;
    TextInputLayout full_name_layout,phone_no_layout,email_layout,message_layout;

    Button submiButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        Intilizetoolbarview();
        Intilizeview();
    }

    private void Intilizeview() {
        full_name_layout = findViewById(R.id.contact_first_name_input);
        phone_no_layout = findViewById(R.id.contact_phone_input);
        email_layout = findViewById(R.id.contact_email_input);
        message_layout = findViewById(R.id.contact_msg_input);
        full_name_edit = findViewById(R.id.contact_full_name);
        phone_edit = findViewById(R.id.contact_phone_no);
        email_edit = findViewById(R.id.contact_email);
        msg_edit = findViewById(R.id.contact_message);
        // Making the message field and its layout focusable lets the requestFocus calls in
        // validateMeassage move focus onto them.
        msg_edit.setFocusable(true);
        msg_edit.setFocusableInTouchMode(true);
        message_layout.setFocusable(true);
        message_layout.setFocusableInTouchMode(true);
        submiButton=findViewById(R.id.submit_btn);
        // Stored values are only a starting point: on submit they go through the same validators
        // as typed text.
        full_name_edit.setText(loginPrefManager.getStringValue("user_name"));
        phone_edit.setText(loginPrefManager.getStringValue("user_mobile"));
        email_edit.setText(loginPrefManager.getStringValue("user_email"));
        onClickevents();
    }

    private void onClickevents() {
        submiButton.setOnClickListener(view -> {
            // The first condition runs validators only while each one fails, so errors appear on
            // failing fields in a row, starting from the name. The else-if chain then runs them
            // again in order and stops at the first failure. For example, with an empty name and a
            // valid phone, the first condition calls name (fails) and then phone (passes) and
            // stops. The next branch checks name again and stops there, so email and message are
            // not checked on that tap.
            if (!validatename() && !validatePhoneNumber() && !validateEmail() && !validateMeassage()) {

            } else if (!validatename()) {

            } else if (!validatePhoneNumber()) {

            } else if (!validateEmail()) {

            } else if (!validateMeassage()) {

            } else {
                // This is reached only when all four validators passed on this tap.
                sendqueryprocess();
            }
        });
    }

    private void Intilizetoolbarview() {

        Toolbar toolbar = findViewById(R.id.contact_us_toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow);
        setSupportActionBar(toolbar);
        TextView toolbartext = findViewById(R.id.toolbartext);
        toolbartext.setText(getResources().getString(R.string.nav_contact_us));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayUseLogoEnabled(true);//enable logo in toolbar
        // For Arabic the up indicator is replaced with a separate back-arrow drawable. Every other
        // language uses the plain arrow.
        if (LanguageSetting.getLanguage().equals("ar")) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ar_back_arrow);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow);
        }

        // The toolbar's navigation icon behaves like the system Back button.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Shows the progress indicator and then posts the query asynchronously. Each callback hides
     * the indicator again before it handles the result.
     */
    private void sendqueryprocess() {
        try {
            if (circularProgressBar != null) {
                circularProgressBar.show();
            }


            // The field texts are read at this moment, after every validator has accepted them.
            Call<ContactUs> call = apiService.sendcontactusquery(loginPrefManager.getCustomerID(),"1",1,full_name_edit.getText().toString(),phone_edit.getText().toString(),email_edit.getText().toString(),msg_edit.getText().toString());
            call.enqueue(new Callback<ContactUs>() {
                @Override
                public void onResponse(Call<ContactUs> call, Response<ContactUs> response)
                {
                    circularProgressBar.dismiss();
                    try {
                        // Only a body code of 200 shows the success dialog. Other codes show the
                        // server's message and leave the form as it is. A null body throws here
                        // and is caught below.
                        if (response.body().getHttpCode() == 200)
                        {
                            // Type 1 is passed through to the dialog. This activity is registered
                            // as the dialog's callback, so its report back to
                            // amountreceivedsuccess finishes the screen.
                            AleartDialogCallMethod(getString(R.string.query_submit),1);

                        } else {
                            showShortToastMessage(response.body().getMsg());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any problem while reading the response falls back to the generic API
                        // error toast.
                        showShortToastMessage(getString(R.string.error_api));
                    }
                }

                @Override
                public void onFailure(Call<ContactUs> call, Throwable t) {
                    circularProgressBar.dismiss();
                    // A network or transport failure shows the same generic message as an
                    // unreadable response.
                    showShortToastMessage(getString(R.string.error_api));
                }
            });
        } catch (Exception e) {
            // This catches only errors thrown while the call is built or queued. The callbacks run
            // later and handle their own errors.
            circularProgressBar.dismiss();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Rejects an empty name, and a name longer than 20 characters; for example, a 21-character
     * name gets reg_err_fn. Each branch clears the old error before it sets the new one or returns
     * true.
     */
    private boolean validatename() {
        if (full_name_edit.getText().toString().isEmpty())
        {
            full_name_layout.setError(null);
            full_name_layout.setError(getResources().getString(R.string.err_msg_name));
            return false;
        }

        else if (full_name_edit.getText().toString().length() > 20)
        {
            full_name_layout.setError(null);
            full_name_layout.setError(getResources().getString(R.string.reg_err_fn));
            return false;
        }

        else
        {
            full_name_layout.setError(null);
        }
        return true;
    }

    /**
     * The text must be non-empty, fully match Patterns.PHONE, and be 4 to 15 characters long, both
     * limits included. Length counts every character, so "+12 345 678" counts as 11. A pattern
     * failure gets err_msg_phn_no, and a length failure gets reg_err_mobile_no_min_char.
     */
    private boolean validatePhoneNumber()
    {
        String Pn = phone_edit.getText().toString();
        if (!Pn.isEmpty() && ContactusActivity.this.isValidPhoneNumber(Pn))
        {
            if (Pn.length() >= 4 && Pn.length() <= 15)
            {
                phone_no_layout.setError(null);
            }
            else {
                phone_no_layout.setError(null);
                phone_no_layout.setError(getString(R.string.reg_err_mobile_no_min_char));
                phone_no_layout.requestFocus();
                return false;
            }
        }
        else
        {
            phone_no_layout.setError(null);
            phone_no_layout.setError(getString(R.string.err_msg_phn_no));
            phone_no_layout.requestFocus();
            return false;
        }


        return true;
    }

    private boolean validateEmail()
    {
        String Email=email_edit.getText().toString().trim();
        if (!Email.isEmpty() && isValidEmail(Email))
        {
            email_layout.setError(null);
        }
        else
        {
            email_layout.setError(null);
            email_layout.setError(getString(R.string.err_msg_email_id));
            email_layout.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Requires 5 to 250 characters, both limits included, counted without trimming. Five spaces
     * therefore pass, while a 4-character message gets msg_length and empty text gets msg_error.
     * On success the layout also gives up focus.
     */
    private boolean validateMeassage()
    {
        String msg = msg_edit.getText().toString();
        if (!msg.isEmpty() && msg.length() >= 0)
        {

            if (msg.length() >= 5 && msg.length() <= 250) {
                message_layout.setError(null);
                message_layout.clearFocus();
            } else {
                message_layout.setError(null);
                message_layout.setError(getString(R.string.msg_length));
                message_layout.requestFocus();
                return false;
            }
        }
        else
        {
            message_layout.setError(null);
            message_layout.setError(getString(R.string.msg_error));
            message_layout.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Holds the view it was built with, so that one watcher class can serve any of the four
     * fields.
     */
    private class MyTextWatcher implements TextWatcher {
        private final View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // After each edit this runs the validator that matches the watched view's id. Any
            // other id does nothing.
            switch (view.getId()) {
                case R.id.contact_full_name:
                    validatename();
                    break;
                case R.id.contact_phone_no:
                    validatePhoneNumber();
                    break;
                case R.id.contact_email:
                    validateEmail();
                    break;
                case R.id.contact_message:
                    validateMeassage();
                    break;
            }
        }
    }

    private boolean isValidEmail(String email)
    {
        // matches() requires the whole string to fit the address pattern, not just part of it.
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean isValidPhoneNumber(String Phonenumber)
    {
        // As with email, the whole string must fit Patterns.PHONE; the length limits are checked
        // separately in validatePhoneNumber.
        return !TextUtils.isEmpty(Phonenumber) && Patterns.PHONE.matcher(Phonenumber).matches();
    }

    private void AleartDialogCallMethod(String mesaage, int type)
    {
        // The message and type are handed to the dialog, and this activity becomes its callback
        // target before the dialog is shown.
        LoginAleartDialogView view = new LoginAleartDialogView(ContactusActivity.this,mesaage,type);
        view.amountcallback(ContactusActivity.this);
        view.show();
    }

    @Override
    public void amountreceivedsuccess() {
        finish();

    }
}
