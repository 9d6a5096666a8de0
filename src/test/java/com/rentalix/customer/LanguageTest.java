/*
 * Walks the first run with Robolectric from the start screen through the language choice, the
 * welcome tour and the sign-in screen, then opens the profile and contact screens directly,
 * asserting each is laid out right to left with its Arabic text. The helper arabic checks the
 * window's layout direction and one text view, and arabicBackArrow adds the toolbar title and the
 * back-arrow drawable.
 */
package com.rentalix.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rentalix.customer.Activities.ContactusActivity;
import com.rentalix.customer.Activities.ProfileActivity;
import com.rentalix.customer.Activities.SelectLanguageActivity;
import com.rentalix.customer.Activities.SplashScreenActivity;
import com.rentalix.customer.Activities.WelcomeTourActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Arabic chosen on the first run; every screen after it is in Arabic, right to left. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private static void arabic(Activity screen, int textId, String text) {
        assertEquals(View.LAYOUT_DIRECTION_RTL, screen.getWindow().getDecorView().getLayoutDirection());
        assertEquals(text, ((TextView) screen.findViewById(textId)).getText().toString());
    }

    /**
     * The title is found by R.id.toolbartext anywhere in the screen, not only inside the toolbar
     * passed in.
     */
    private static void arabicBackArrow(Activity screen, int toolbarId, String title) {
        arabic(screen, R.id.toolbartext, title);
        Toolbar toolbar = screen.findViewById(toolbarId);
        // The navigation icon is identified through its Robolectric shadow by the drawable
        // resource it was created from.
        assertEquals(R.drawable.ar_back_arrow, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
    }

    @Test
    public void arabicOnTheFirstRunShowsTheAppInArabic() throws Exception {
        TestSupport.server();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SelectLanguageActivity language = TestSupport.openNext(splash);
        // Choosing Arabic, then English, then Arabic again checks that the locale follows each tap
        // and that the last choice is the one carried forward.
        language.findViewById(R.id.select_lang_arabic_btn).performClick();
        assertEquals("ar", language.getResources().getConfiguration().locale.getLanguage());
        language.findViewById(R.id.select_lang_english_btn).performClick();
        assertEquals("Welcome!", ((TextView) language.findViewById(R.id.welcome)).getText().toString());
        language.findViewById(R.id.select_lang_arabic_btn).performClick();
        language.findViewById(R.id.fab).performClick();

        WelcomeTourActivity tour = TestSupport.openNext(language);
        arabic(tour, R.id.tour_next, "التالي");
        // Three taps on next page through the tour to its end, which starts the following screen.
        for (int page = 0; page < 3; page++) tour.findViewById(R.id.tour_next).performClick();
        arabic(TestSupport.openNext(tour), R.id.login_btn, "تسجيل الدخول");

        // Signs in with the language read back from the "Lang" preference so the session keeps the
        // choice made above.
        ProfileSupport.signIn("ada@example.com", TestSupport.prefs().getStringValue("Lang"));
        arabicBackArrow(Robolectric.buildActivity(ProfileActivity.class).setup().get(), R.id.profile_app_bar, "الملف الشخصي");
        arabicBackArrow(Robolectric.buildActivity(ContactusActivity.class).setup().get(), R.id.contact_us_toolbar, "اتصل بنا");
    }
}
