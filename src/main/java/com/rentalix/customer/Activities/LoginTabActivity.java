package com.rentalix.customer.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentalix.customer.Fragments.SignInEmailFragment;
import com.rentalix.customer.Fragments.SignInMobileFragment;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.R;

/**
 * Sign-in screen: e-mail and mobile sign-in as two tabs; acts on what the fragments report.
 */
public class LoginTabActivity extends LocalizationActivity implements SignInEmailFragment.SignInFragmentInterface,
        SignInMobileFragment.SignInMobileFragmentInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_tab);
        SignInEmailFragment emailFragment = new SignInEmailFragment();
        SignInMobileFragment mobileFragment = new SignInMobileFragment();
        emailFragment.CallSignInInterfaceMethod(this);
        mobileFragment.CallSigninMobileMethod(this);
        Fragment[] fragments = {emailFragment, mobileFragment};
        String[] titles = {getString(R.string.tab_email), getString(R.string.tab_mobile)};
        ViewPager viewPager = findViewById(R.id.login_view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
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
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
