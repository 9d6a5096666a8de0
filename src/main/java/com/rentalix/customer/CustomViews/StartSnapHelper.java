/*
 * Makes a RecyclerView snap so that an item's leading edge lines up with the list's padded start
 * edge instead of its center. findSnapView picks the target item and calculateDistanceToFinalSnap
 * measures how far to scroll it, both through an OrientationHelper for the axis the layout manager
 * scrolls on. For a LinearLayoutManager the target is the first visible item, or the next one once
 * less than half of the first still shows. No snapping happens when the last item is already fully
 * shown. Other layout managers fall back to LinearSnapHelper's center snapping.
 */
package com.rentalix.customer.CustomViews;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {
    /**
     * Each helper is created on first use and reused for every later call, bound to the layout
     * manager passed that first time.
     */
    private OrientationHelper mVerticalHelper, mHorizontalHelper;


    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }


    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 holds the horizontal scroll distance and index 1 the vertical one; an axis the
        // layout manager cannot scroll stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }


    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // A LinearLayoutManager scrolls on a single axis, so the helper for that axis is chosen;
        // any other layout manager gets the parent's center-based choice.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return getStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }

    private int distanceToStart(View targetView, OrientationHelper orientationHelper) {
        // Positive when the view starts after the padded start edge, negative when it is partly
        // scrolled off. Example: a decorated start of 120 px with 16 px of start padding gives
        // 104, so the list scrolls 104 px forward.
        return orientationHelper.getDecoratedStart(targetView)
                - orientationHelper.getStartAfterPadding();
    }


    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

            boolean mIsLastItemVisible = false;
            // Returning null once the last item is fully visible lets the list rest at its end,
            // rather than pulling the final items back to align the first one.
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                mIsLastItemVisible = true;
            }
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION || mIsLastItemVisible) {
                return null;
            }
            final View child = layoutManager.findViewByPosition(firstVisibleItemPosition);
            // The first visible child is kept if at least half of its decorated size still shows.
            // Example: size 300 with its end at 200 gives 200 >= 150, so the list snaps back to
            // this child; an end at 100 fails, so the next position is used.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    return layoutManager.findViewByPosition(firstVisibleItemPosition + 1);
                }
            }
        }

        return super.findSnapView(layoutManager);
    }


    /**
     * Return the vertical helper if it already exists.  If it does not
     * exist it is created.
     * @param layoutManager {@link RecyclerView.LayoutManager} for attached RecyclerView
     *
     * @return {@link OrientationHelper}
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {

        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    /**
     * Return the horizontal helper if it already exists.  If it does not
     * exist it is created.
     *
     * @param layoutManager {@link RecyclerView.LayoutManager} for attached RecyclerView
     * @return {@link OrientationHelper}
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {

        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;

    }
}
