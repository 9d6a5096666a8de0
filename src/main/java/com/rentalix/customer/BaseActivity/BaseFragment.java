/*
 * Gives every fragment that extends it a prefs helper, the shared API client and a progress
 * indicator, all made when the fragment attaches to a context.
 */
package com.rentalix.customer.BaseActivity;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.rentalix.customer.ProgressBar.CircularProgressBar;
import com.rentalix.customer.Service.APIServiceFactory;
import com.rentalix.customer.Service.ApiService;
import com.rentalix.customer.Utils.LoginPrefManager;

/**
 * Base of the app's fragments: the shared prefs, API client and progress indicator of the host.
 */
public class BaseFragment extends Fragment {
    /**
     * Null until onAttach runs, so subclasses use these from onAttach onward.
     */
    public LoginPrefManager loginPrefManager;
    public ApiService apiService;
    public CircularProgressBar circularProgressBar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Rebuilt on each attach, so they follow the current host context.
        loginPrefManager = new LoginPrefManager(context);
        apiService = APIServiceFactory.getApiService();
        circularProgressBar = new CircularProgressBar(context);
    }

    /**
     * Takes getContext(), which exists only while the fragment is attached.
     */
    public void showShortToastMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
