/*
 * Steps through parallel title and text arrays on each tap of one button, then hands over to the
 * sign-in tabs.
 */
package com.rentalix.customer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.rentalix.customer.LocalizationActivity.LocalizationActivity;
import com.rentalix.customer.R;

/**
 * Welcome tour shown once after the language is chosen: a few pages, then the sign-in tabs.
 */
public class WelcomeTourActivity extends LocalizationActivity {
    /**
     * Index of the page on screen; it runs one past the last page when the tour ends.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_tour);
        String[] titles = getResources().getStringArray(R.array.tour_titles);
        String[] texts = getResources().getStringArray(R.array.tour_texts);
        TextView title = findViewById(R.id.tour_title);
        TextView text = findViewById(R.id.tour_text);
        Button next = findViewById(R.id.tour_next);
        title.setText(titles[0]);
        text.setText(texts[0]);
        // With three titles, the first two taps move to pages 1 and 2, and the second also
        // relabels the button to tour_start. The third tap opens sign-in and finishes this screen,
        // so back does not return to the tour.
        next.setOnClickListener(v -> {
            page++;
            if (page < titles.length) {
                title.setText(titles[page]);
                text.setText(texts[page]);
                if (page == titles.length - 1) next.setText(R.string.tour_start);
            } else {
                startActivity(new Intent(this, LoginTabActivity.class));
                finish();
            }
        });
    }
}
