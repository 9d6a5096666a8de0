/*
 * Builds a two-tab pager of the e-mail and mobile sign-in fragments and routes their reports
 * through one handler keyed by an int type. Both fragments get this activity as their listener
 * before going into the pager. Type 2 starts Facebook login, whose profile goes to facebookSignIn,
 * and type 5 opens a code dialog. Both of these can end by re-entering signedInResult with type 0,
 * which opens home in a fresh task.
 */
package com.rentalix.customer.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.login.LoginManager;
import com.google.android.material.tabs.TabLayout;
import com.rentalix.customer.Adapters.TabPagerAdapter;
import com.rentalix.customer.CustomDialogView.FbLoginDialogView;
import com.rentalix.customer.CustomDialogView.OneTimePassWordDialogView;
import com.rentalix.customer.Fragments.SignInEmailFragment;
import com.rentalix.customer.Fragments.SignInMobileFragment;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.ModelClass.FbLoginApi.CheckingFbLogin;
import com.rentalix.customer.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen: e-mail and mobile sign-in as two tabs; acts on what the fragments report:
 * 0 signed in, 1 forgot password, 2 Facebook, 5 account not verified yet.
 */
public class LoginTabActivity extends LocalizationActivity implements SignInEmailFragment.SignInFragmentInterface,
        SignInMobileFragment.SignInMobileFragmentInterface {
    private OneTimePassWordDialogView otpDialog;
    private FbLoginDialogView fbLoginDialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_tab);
        SignInEmailFragment emailFragment = new SignInEmailFragment();
        SignInMobileFragment mobileFragment = new SignInMobileFragment();
        // The listeners are set on the same instances the pager will show. The two fragments
        // report through differently named methods, and both forward to signedInResult.
        emailFragment.CallSignInInterfaceMethod(this);
        mobileFragment.CallSigninMobileMethod(this);
        Fragment[] fragments = {emailFragment, mobileFragment};
        String[] titles = {getString(R.string.tab_email), getString(R.string.tab_mobile)};
        ViewPager viewPager = findViewById(R.id.login_view_pager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        TabLayout tabLayout = findViewById(R.id.login_tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void signInInterfaceClickMethod(int type, String value) {
        signedInResult(type, value);
    }

    @Override
    public void signinmobilemethod(int type, String value) {
        signedInResult(type, value);
    }

    private void signedInResult(int type, String value) {
        if (type == 0) {
            Intent intent = new Intent(this, MenuActivity.class);
            // Clearing the task removes the sign-in screens from the back stack, so Back from home
            // cannot return here. finish() closes this instance as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (type == 1) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (type == 2) {
            // facebookSignIn is passed as the callback that receives the Facebook profile JSON.
            LoginManager.getInstance().logIn(this, this::facebookSignIn);
        } else if (type == 5) {
            // Not verified yet: the server has sent a code to the customer id the fragment stored.
            showShortToastMessage(value);
            loginPrefManager.setStringValue("otp_type", "1");
            loginPrefManager.setStringValue("login_via_otp", "2");
            // The callback dismisses through the otpDialog field. That field is already assigned
            // when the callback can run, because show() is called only after the assignment.
            otpDialog = new OneTimePassWordDialogView(this, R.style.Theme_AppCompat_Translucent1, otp -> {
                otpDialog.dismiss();
                // user_id is copied from user_email before re-entering with type 0, the same step
                // both Facebook paths take.
                loginPrefManager.setStringValue("user_id", loginPrefManager.getStringValue("user_email"));
                // Type 0 ignores value, so the entered code is not used by the signed-in branch.
                signedInResult(0, otp);
            });
            otpDialog.show();
        }
    }

    /**
     * A Facebook id the server knows signs in; a new one gives its mobile number (and e-mail) first.
     */
    private void facebookSignIn(JSONObject profile) {
        circularProgressBar.show();
        apiService.checkfbloginid(profile.optString("id")).enqueue(new Callback<CheckingFbLogin>() {
            @Override
            public void onResponse(Call<CheckingFbLogin> call, Response<CheckingFbLogin> response) {
                circularProgressBar.dismiss();
                // Any answer other than a body with httpCode 200, including a null body, falls
                // through to the registration dialog rather than an error toast.
                if (response.body() != null && response.body().getHttpCode() == 200) {
                    // The customer id and details are stored before signedInResult, so home starts
                    // with the customer already set.
                    loginPrefManager.setCustomerID(response.body().getResData().getCustomerId());
                    loginPrefManager.setUserDetails(response.body().getResData());
                    loginPrefManager.setStringValue("user_id", loginPrefManager.getStringValue("user_email"));
                    signedInResult(0, response.body().getMsg());
                    return;
                }
                // The dialog receives the Facebook profile. If it reports false, it is only
                // dismissed and the user stays on the sign-in tabs.
                fbLoginDialogView = new FbLoginDialogView(LoginTabActivity.this, R.style.Theme_AppCompat_Translucent1, profile, success -> {
                    fbLoginDialogView.dismiss();
                    if (success) {
                        loginPrefManager.setStringValue("user_id", loginPrefManager.getStringValue("user_email"));
                        signedInResult(0, "");
                    }
                });
                fbLoginDialogView.show();
            }

            @Override
            public void onFailure(Call<CheckingFbLogin> call, Throwable t) {
                // A network failure shows the generic error and does not open the registration
                // dialog.
                circularProgressBar.dismiss();
                showShortToastMessage(getString(R.string.error_api));
            }
        });
    }
}
