/*
 * Declares what a card pager must expose: the base elevation, the page count and the card view at
 * each position.
 */
package com.rentalix.customer.ViewpagerCard;

import androidx.cardview.widget.CardView;

public interface CardAdapter {
    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    int getCount();

    CardView getCardViewAt(int position);
}
