/*
 * Lets a signed-in customer set a new password. The two text fields are validated as the user
 * types and again on save. Only when both pass and match is the change sent to the server through
 * the Retrofit API service. During the call a progress indicator is shown. An HTTP code of 200 in
 * the response body notifies the caller, clears the saved-login flag, shows a success alert and
 * closes the dialog. Any other code, a parse problem or a network failure shows an alert with its
 * message. The constructor taking a ResetPasswordInterface is the one that sets the context,
 * callback, progress bar and preference manager these steps use.
 */
package com.rentalix.customer.CustomDialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.rentalix.customer.ModelClass.ResetPasswordApi.ResetPassword;
import com.rentalix.customer.ProgressBar.CircularProgressBar;
import com.rentalix.customer.R;
import com.rentalix.customer.Service.APIServiceFactory;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordDialogView extends Dialog {
    private Button cancel_btn;
    private Button save_btn;
    private EditText new_pswd_text;
    private EditText confirm_pswd_text;
    private TextInputLayout new_pswd_layout;
    private TextInputLayout confirm_pswd_layout;
    private String TAG="Reset Password";
    private LoginPrefManager loginPrefManager;
    /**
     * Full-match rule requiring at least one digit, one lowercase letter, one uppercase letter and
     * one of @#$%, with a total length of 6 to 20.
     */
    private static final String PASSWORD_PATTERN ="((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%]).{6,20})";
    private Pattern pattern;
    /**
     * Reassigned on each isValidPassword call, so it only ever reflects the latest check.
     */
    private Matcher matcher;
    private CircularProgressBar circularProgressBar;
    private LoginAleartDialogView loginAleartDialogView;
    ResetPasswordInterface resetPasswordInterface;
    Context context;
    public ResetPasswordDialogView(Context context, int themeResId) {

        super(context, themeResId);

    }

    /**
     * The only constructor here that stores the context and callback and creates the progress bar
     * and preference manager.
     */
    public ResetPasswordDialogView(Context context, int themeResId, ResetPasswordInterface resetPasswordInterface) {
        super(context, themeResId);
        this.context=context;
        this.resetPasswordInterface=resetPasswordInterface;
        circularProgressBar=new CircularProgressBar(context);
        loginPrefManager=new LoginPrefManager(context);
    }

    protected ResetPasswordDialogView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_reset_password);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        save_btn = findViewById(R.id.reset_button_save);
        cancel_btn = findViewById(R.id.reset_btn_cancel);
        new_pswd_layout = findViewById(R.id.input_layout_reset_new_pswd);
        confirm_pswd_layout = findViewById(R.id.input_layout_reset_confirm_pswd);
        new_pswd_text = findViewById(R.id.input_reset_new_password);
        confirm_pswd_text = findViewById(R.id.input_reset_confirm_password);

        // Each field validates itself on every edit, so its error text updates as soon as its
        // content changes.
        new_pswd_text.addTextChangedListener(new MyTextWatcher(new_pswd_text));
        confirm_pswd_text.addTextChangedListener(new MyTextWatcher(confirm_pswd_text));

        SaveButtonClickActionCall();

        CancelButtonClickActionCall();
    }

    /***
     * CancelButtonClickActionCall
     */
    private void CancelButtonClickActionCall() {
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /***
     * SaveButtonClickActionCall
     */
    private void SaveButtonClickActionCall() {
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidatePassword();
            }
        });
    }

    /***
     * ValidatePassword
     */
    private void ValidatePassword() {
        // Checks run in order and stop at the first failure, so only one field's error is raised.
        // For example, a new password "abc" fails the length check and the confirm field is not
        // examined.
        if(!validatenewPassword()) return;
        if(!validateconfirmPassword()) return;
        if(!validatenewandConfirm()) return;
        ResetPasswordMethodcall();
    }

    /***
     * Method Call
     */
    private void SaveRequestMethodCall() {
        dismiss();
    }

    /***
     * validatenewPassword
     * @return
     */
    private boolean validatenewPassword() {
        // The length is checked after trimming, and 6 to 16 characters pass; for example, "
        // abcdef  " trims to 6 characters and is accepted.
        String password=new_pswd_text.getText().toString().trim();
        if(password.isEmpty()) {
            new_pswd_layout.setError(null);
            new_pswd_layout.setError(context.getString(R.string.err_new_password));
            requestFocus(new_pswd_text);
            return false;
        }else if (password.length()<6){
            new_pswd_layout.setError(null);
            new_pswd_layout.setError(context.getString(R.string.reset_pswd_error));
            requestFocus(new_pswd_text);
            return false;
        }else if (password.length()>16){
            new_pswd_layout.setError(null);
            new_pswd_layout.setError(context.getString(R.string.reset_pswd_error_maximum));
            requestFocus(new_pswd_layout);
            return false;
        } else {
            new_pswd_layout.setError(null);
            return true;
        }
    }

    /***
     * validateconfirmPassword
     * @return
     */
    private boolean validateconfirmPassword() {
        // Uses the same trimmed 6 to 16 bounds as the new password but shows the same mismatch
        // message for all three failures.
        String confirmpassword=confirm_pswd_text.getText().toString().trim();
        if(confirmpassword.isEmpty()) {
            confirm_pswd_layout.setError(null);
            confirm_pswd_layout.setError(context.getString(R.string.reset_doestnot_match_error));
            requestFocus(confirm_pswd_text);
            return false;
        }else if (confirmpassword.length()<6){
            confirm_pswd_layout.setError(null);
            confirm_pswd_layout.setError(context.getString(R.string.reset_doestnot_match_error));
            requestFocus(confirm_pswd_text);
            return false;
        }else if (confirmpassword.length()>16){
            confirm_pswd_layout.setError(null);
            confirm_pswd_layout.setError(context.getString(R.string.reset_doestnot_match_error));
            requestFocus(confirm_pswd_text);
            return false;
        } else {
            confirm_pswd_layout.setError(null);
            return true;
        }
    }

    /***
     * isValidPassword
     * @param password
     * @return
     */
    private boolean isValidPassword(final String password) {

        // Compiles PASSWORD_PATTERN each time and requires the whole string to match. "Abc1@x"
        // matches, while "abc1@x" fails for lack of an uppercase letter.
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();
    }

    /***
     * value check password
     * @return
     */
    private boolean validatenewandConfirm() {
        // Compares the raw, untrimmed texts. "Pass1234 " and "Pass1234" therefore differ here even
        // though both passed the trimmed length checks.
        if(new_pswd_text.getText().toString().equals(confirm_pswd_text.getText().toString())) {
            return  true;
        }else {
            confirm_pswd_layout.setError(null);
            confirm_pswd_layout.setError(context.getString(R.string.reset_doestnot_match_error));
            return  false;
        }
    }

    /***
     * Focus the view and keep the soft keyboard shown
     * @param view
     */
    private void requestFocus(View view) {
        // Focus moves to the failing field, and the keyboard is shown only when the view actually
        // took focus.
        if (view.requestFocus()) {
            // The soft input mode is changed only when requestFocus reports that the view took
            // focus.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * One watcher instance is bound to each field and holds that field so it can tell which one
     * changed.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;
        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Dispatches on the bound view's id, so only the edited field is revalidated.
            switch (view.getId()) {
                case R.id.input_reset_new_password:
                    validatenewPassword();
                    break;
                case R.id.input_reset_confirm_password:
                    validateconfirmPassword();
                    break;
            }
        }
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        dismiss();
    }

    private void ResetPasswordMethodcall() {
        try {
            if(circularProgressBar!=null){
                circularProgressBar.show();
            }
            // Sends the stored customer id and the untrimmed new and confirm texts, each converted
            // to a string by concatenation with "".
            Call<ResetPassword> call= APIServiceFactory.getApiService().resetpasswordprocess(loginPrefManager.getCustomerID()+"",
                    new_pswd_text.getText().toString()+"",confirm_pswd_text.getText().toString()+"");
            // Retrofit runs the request asynchronously and, on Android, delivers these callbacks
            // on the main thread, so the views can be updated directly.
            call.enqueue(new Callback<ResetPassword>() {
                @Override
                public void onResponse(Call<ResetPassword> call, Response<ResetPassword> response) {
                    try{
                        circularProgressBar.dismiss();
                        // A missing body, such as on a non-2xx response, makes getHttpCode throw;
                        // the catch below then shows the exception message in an alert.
                        if (response.body().getHttpCode()==200){
                             // Notifying the caller, clearing saveLogin and the success alert all
                             // happen only when a callback was supplied, but the dialog is
                             // dismissed on 200 either way.
                             if (resetPasswordInterface!=null){
                                 resetPasswordInterface.saveMethod();
                                 loginPrefManager.setBooleanValue("saveLogin", false);
                                 AleartDialogCallMethod(getContext().getString(R.string.password_update_success),2);
                             }
                             dismiss();
                        }else{
                            // For a non-200 code the dialog stays open, showing the server's
                            // message, so the user can retry.
                            AleartDialogCallMethod(response.body().getMsg(),0);
                        }
                    }catch (Exception e){
                        Log.e("ChangePasswordRequest","onResponse Excep"+e.getMessage());
                        AleartDialogCallMethod(e.getMessage(),0);
                    }
                }

                @Override
                public void onFailure(Call<ResetPassword> call, Throwable t) {
                    // Network or conversion failure: the progress indicator is hidden and the
                    // throwable's message is shown with status 0.
                    circularProgressBar.dismiss();
                    Log.e("ChangePasswordRequest ","onFailure"+t.getMessage());
                    AleartDialogCallMethod(t.getMessage(),0);
                }
            });
        } catch (Exception e) {
            // Covers failures while building or enqueuing the call, before any callback can run.
            circularProgressBar.dismiss();
            Log.e("ContinueRequestMetCall", "Exception"+e.getMessage());
        }
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates a fresh alert each time, replacing the reference to any earlier one, and shows it at
     * once.
     */
    private void AleartDialogCallMethod(String message,int status){
        loginAleartDialogView=new LoginAleartDialogView(context, message,status);
        loginAleartDialogView.show();
    }

    //Interface
    public interface ResetPasswordInterface{
        /**
         * Called after a successful reset, before the saved-login flag is cleared.
         */
        void saveMethod();
    }

}
