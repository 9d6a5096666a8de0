/*
 * Shows a first-run language picker with English and Arabic radio buttons, switches the app locale
 * when either one is tapped, and on the floating button saves the choice and moves on to
 * WelcomeTourActivity. When the screen opens, the checked button and the welcome texts follow the
 * current language: "en" selects English and anything else selects Arabic. The choice is kept in
 * the "lang_postion" preference ("1" English, "2" Arabic) and the "Lang" preference.
 */
package com.rentalix.customer.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.R;

public class SelectLanguageActivity extends LocalizationActivity {
    private RadioButton arabic_btn, english_btn;
    private TextView s_lang, desc, welcome;

    /**
     * The empty body makes the back key do nothing, so the floating button is the only way
     * forward.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setStatusBarColor exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Applies the left-slide animations to the transition into this screen.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_select_language);
        arabic_btn = findViewById(R.id.select_lang_arabic_btn);
        english_btn = findViewById(R.id.select_lang_english_btn);
        welcome = findViewById(R.id.welcome);
        desc = findViewById(R.id.desc);
        s_lang = findViewById(R.id.s_lang);
        FloatingActionButton fab = findViewById(R.id.fab);

        if (getLanguage().equals("en")) {
            english_btn.setChecked(true);
            // Writes the position on every open, not only on a user choice.
            loginPrefManager.setStringValue("lang_postion", "1");
            welcome.setText(R.string.welcome);
            desc.setText(R.string.welcome_content);
            s_lang.setText(R.string.select_language);
        } else {
            arabic_btn.setChecked(true);
            loginPrefManager.setStringValue("lang_postion", "2");
            welcome.setText("أهلا!");
            desc.setText("أنت على بعد خطوة واحدة من الاستمتاع بتجربة فريدة");
            s_lang.setText("اختر اللغة");
        }

        english_btn.setOnClickListener(v -> {
            Log.e("Lang", loginPrefManager.getStringValue("Lang"));
            // The tap has already checked the button; the screen switches first, so the texts
            // below come from the English resources.
            if (english_btn.isChecked())
                setLanguage("en");
            welcome.setText(R.string.welcome);
            desc.setText(R.string.welcome_content);
            s_lang.setText(R.string.select_language);
            arabic_btn.setText("Arabic");
        });

        // Unlike the English handler, the texts are set as literal strings before the locale
        // switch, and "lang_postion" is updated here at once.
        arabic_btn.setOnClickListener(v -> {
            Log.e("Lang", loginPrefManager.getStringValue("Lang"));
            welcome.setText("أهلا!");
            desc.setText("أنت على بعد خطوة واحدة من الاستمتاع بتجربة فريدة");
            s_lang.setText("اختر اللغة");
            arabic_btn.setText("العربية");
            if (arabic_btn.isChecked()) {
                setLanguage("ar");
                loginPrefManager.setStringValue("lang_postion", "2");
            }
        });
        // Both preferences are taken from whichever radio button is checked at this moment,
        // overriding anything the tap handlers wrote.
        fab.setOnClickListener(view -> {
            if (english_btn.isChecked()) {
                loginPrefManager.setStringValue("lang_postion", "1");
                loginPrefManager.setStringValue("Lang", "en");
            } else {
                loginPrefManager.setStringValue("lang_postion", "2");
                loginPrefManager.setStringValue("Lang", "ar");
            }
            Intent intent = new Intent(SelectLanguageActivity.this, WelcomeTourActivity.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so going back from the tour does
            // not return here.
            finish();
        });
    }
}
