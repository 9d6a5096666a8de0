/*
 * Checks where the splash screen sends the app based on saved preferences. With no language saved,
 * a first run goes to language choice, then the tour, then sign-in. With a language but no session
 * it goes to sign-in, and with a customer id and user id it goes home. startedBy launches the
 * splash, requires that it saved a device id, and returns the class name of the screen it started.
 */
package com.rentalix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.rentalix.customer.Activities.LoginTabActivity;
import com.rentalix.customer.Activities.MenuActivity;
import com.rentalix.customer.Activities.SelectLanguageActivity;
import com.rentalix.customer.Activities.SplashScreenActivity;
import com.rentalix.customer.Activities.WelcomeTourActivity;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start routes by the saved state. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private String startedBy(LoginPrefManager prefs) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Each start checked here must leave a device id saved.
        assertFalse(prefs.getStringValue("device_id").isEmpty());
        return TestSupport.nextIntent(splash).getComponent().getClassName();
    }

    @Test
    public void firstRunGoesThroughLanguageAndTourToSignIn() {
        LoginPrefManager prefs = TestSupport.prefs();
        assertEquals(SelectLanguageActivity.class.getName(), startedBy(prefs));

        SelectLanguageActivity language = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        // Confirming the default choice saves "en" as the language.
        language.findViewById(R.id.fab).performClick();
        assertEquals("en", prefs.getStringValue("Lang"));
        WelcomeTourActivity tour = TestSupport.openNext(language);
        // Three presses of next pass the tour's pages and start sign-in.
        for (int page = 0; page < 3; page++) tour.findViewById(R.id.tour_next).performClick();
        assertEquals(LoginTabActivity.class.getName(), TestSupport.nextIntent(tour).getComponent().getClassName());
    }

    @Test
    public void signedOutGoesToSignInAndSignedInGoesHome() {
        LoginPrefManager prefs = TestSupport.prefs();
        prefs.setStringValue("Lang", "en");
        assertEquals(LoginTabActivity.class.getName(), startedBy(prefs));

        // A customer id and a user id together form a saved session, which sends the splash home.
        prefs.setCustomerID("c1");
        prefs.setStringValue("user_id", "ann@example.com");
        assertEquals(MenuActivity.class.getName(), startedBy(prefs));
    }
}
