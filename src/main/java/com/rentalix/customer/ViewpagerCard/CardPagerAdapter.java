/*
 * Pages subscription plans as cards: addCardItem appends a plan, instantiateItem inflates and
 * fills a page for it, and that page's Subscribe button hands the plan to the listener. mData and
 * mViews are parallel lists of equal length, where each slot in mViews holds the live CardView for
 * that page or null. The first card built supplies the base elevation, which then sets the maximum
 * elevation of every card.
 */
package com.rentalix.customer.ViewpagerCard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.rentalix.customer.CustomViews.SubscriptonSigletonData;
import com.rentalix.customer.R;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

     SubscriptonSigletonData mSigletonData;
     LoginPrefManager loginPrefManager;

    /**
     * Each slot stays null until instantiateItem builds that page, and becomes null again after
     * destroyItem.
     */
    private List<CardView> mViews;
    private ArrayList<CardItem> mData;
    private float mBaseElevation;
    public SubscriveListener subscriveListener;
    Context context;



    public interface SubscriveListener{
        void onSubscribed(CardItem cardItem);
    }
    public CardPagerAdapter(Context context, SubscriveListener subscriveListener) {

        this.context=context;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.subscriveListener = subscriveListener;
        loginPrefManager=new LoginPrefManager(context);

    }

    /**
     * Adds an empty view slot so the mViews.set call in instantiateItem has an index for this
     * position.
     */
    public void addCardItem(CardItem item) {
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a page that is not currently instantiated.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page itself as the key, so a reference comparison
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter, container, false);

        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);
        Button subscribe = view.findViewById(R.id.subs_subscribe);
        // A base of zero means none has been recorded yet, so the first card's elevation is used.
        // If that elevation is also zero, the next card is read again.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures its own position, so a click reports the plan that its
                // page was built for.
                subscriveListener.onSubscribed(mData.get(position));
            }
        });

        // With a base of 2, every card gets a maximum elevation of 16.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears the slot so getCardViewAt returns null for the removed page.
        mViews.set(position, null);
    }

    private void bind(CardItem item, View view) {
        TextView nameView = view.findViewById(R.id.subs_name);
        TextView amountView = view.findViewById(R.id.subs_amount);
        TextView weightView = view.findViewById(R.id.subs_weight);
        TextView cancelcout = view.findViewById(R.id.subs_cancel_count);
        TextView validityView = view.findViewById(R.id.subs_validity);
        TextView kmView = view.findViewById(R.id.subs_km);
        TextView idView = view.findViewById(R.id.subs_id);
        TextView mnthView = view.findViewById(R.id.mnth);
        TextView payamntView = view.findViewById(R.id.subpayamnt);
        TextView dataView = view.findViewById(R.id.subs_data);

        nameView.setText(item.getSubsName());
        // The month is wrapped in parentheses, so 3 shows as (3), and a null month shows as
        // (null).
        mnthView.setText("("+item.getMonth()+")");
        amountView.setText(item.getSubAmount());
        weightView.setText(item.getSubWeight());
        cancelcout.setText(item.getCancelcount());
        validityView.setText(item.getSubDays());
        kmView.setText(item.getSubKm());
        idView.setText(item.getSubId());
        payamntView.setText(item.getPayAmount());
        dataView.setText(item.getData());

    }

}
