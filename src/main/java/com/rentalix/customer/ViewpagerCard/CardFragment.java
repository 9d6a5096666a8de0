/*
 * Builds one card page by inflating the card layout and setting the card's maximum elevation from
 * its current elevation. The card view field stays null until onCreateView runs.
 */
package com.rentalix.customer.ViewpagerCard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.rentalix.customer.R;

public class CardFragment extends Fragment {

    private CardView mCardView;

    public CardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adapter, container, false);

        mCardView = view.findViewById(R.id.cardView);
        // Multiplies by the shared factor of 8, e.g. an elevation of 2 gives a maximum of 16.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

        return view;
    }

    public CardView getCardView() {
        return mCardView;
    }
}
