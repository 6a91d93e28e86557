/*
 * Extends a linear layout manager in two ways. Vertical scrolls that run into the list's top or
 * bottom are reported to an over-scroll listener, together with a signed fling velocity read from
 * the owning YdRecyclerView. Smooth scrolls to a position end with the target item aligned to the
 * list's start. The recycler view given to the constructor supplies the fling limits from
 * ViewConfiguration and the live fling velocity. An optional compute listener is notified each
 * time the vertical scroll offset is computed, before the value is returned.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SafeLinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;

import unnamed.FlingVelocityHelper;
import unnamed.OverScrollListener;

public class YdLinearLayoutManager extends SafeLinearLayoutManager {
    private static final String TAG = YdLinearLayoutManager.class.getSimpleName();

    /**
     * Held so that scrollVerticallyBy can read the current fling speed through getCurrVelocity
     * when an edge is hit.
     */
    private YdRecyclerView recyclerView;
    private OverScrollListener<YdLinearLayoutManager> overScrollListener;

    /**
     * These are the density-scaled fling velocity limits of the recycler's context, captured once
     * at construction.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;

    public YdLinearLayoutManager(Context context, @NonNull YdRecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(recyclerView.getContext());
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The superclass returns the distance actually scrolled, which is smaller in magnitude
        // than dy once an edge is reached.
        int scrollRange = super.scrollVerticallyBy(dy, recycler, state);
        // This is the part of the request that could not be scrolled. For example, dy = 50 with
        // only 20 px left before the bottom gives scrollRange 20 and overScroll 30. A positive
        // value means the bottom edge was hit and a negative value means the top.
        int overScroll = dy - scrollRange;

        if (overScroll != 0) {
            if (overScroll > 0) {
                Log.v(TAG, "bottom, clamped");
            } else if (overScroll < 0) {
                Log.v(TAG, "top, clamped");
            }

            if (overScrollListener != null) {
                // getCurrVelocity gives a non-negative speed, or 0 if the reflected scroller was
                // not found, so the sign is added here: negative for the top edge.
                int velocity = recyclerView.getCurrVelocity();
                if (overScroll < 0) {
                    velocity = -velocity;
                }
                velocity = FlingVelocityHelper.clampFlingVelocity(recyclerView.getContext(), velocity);
                Log.v(TAG, "onOverScrolled clamped, scrollRange = " + scrollRange + ", dy = " + dy + ", velocity = " + velocity + "orig velocity = " + recyclerView.getCurrVelocity());

                // This runs on every clamped scroll step, so a scroll that stays pressed against
                // an edge can report on several frames in a row.
                overScrollListener.onOverScrolled(this, scrollRange, true, dy, 0, velocity);
            }
        }

        return scrollRange;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return super.computeVerticalScrollExtent(state);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        // The hook fires on each offset query, before the superclass computes the value.
        if (computeListener != null) {
            computeListener.onCompute();
        }

        return super.computeVerticalScrollOffset(state);
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return super.computeVerticalScrollRange(state);
    }

    public void setOverScrollListener(OverScrollListener<YdLinearLayoutManager> overScrollListener) {
        // A null argument is ignored, so once a listener is set it cannot be cleared through this
        // setter.
        if (overScrollListener != null) {
            this.overScrollListener = overScrollListener;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new SnapScroller is created on each call, so every smooth scroll to a position snaps
        // the target to the start.
        RecyclerView.SmoothScroller scroller = new SnapScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * Smooth scroller that aligns the target's top with the list's top and decelerates onto it.
     */
    class SnapScroller extends LinearSmoothScroller {
        public SnapScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
            // calculateDx/DyToMakeVisible return how far the view must move, while the action
            // takes a scroll amount, hence the negation below. The time comes from the
            // straight-line distance; for example dx 0 and dy -300 give a distance of 300. A time
            // of 0 leaves the action unchanged.
            int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
            int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
            int distance = (int) Math.sqrt(dx * dx + dy * dy);
            int time = calculateTimeForDeceleration(distance);
            if (time > 0) {
                action.update(-dx, -dy, time, action.getInterpolator());
            }
        }

        @Override
        protected void updateActionForInterimTarget(RecyclerView.SmoothScroller.Action action) {
            // This runs while the target is not yet laid out. With no direction to the target, the
            // scroller jumps straight to it and stops.
            PointF scrollVector = computeScrollVectorForPosition(getTargetPosition());
            if (scrollVector == null || (scrollVector.x == 0 && scrollVector.y == 0)) {
                action.jumpTo(getTargetPosition());
                stop();
                return;
            }
            normalize(scrollVector);
            // mTargetVector and the interim deltas are LinearSmoothScroller fields that its step
            // callback uses to track progress toward the target, in chunks of 10000 px along the
            // unit vector.
            mTargetVector = scrollVector;

            mInterimTargetDx = (int) (scrollVector.x * 10000.0F);
            mInterimTargetDy = (int) (scrollVector.y * 10000.0F);
            final int time = calculateTimeForScrolling(10000);
            // To avoid UI hiccups, trigger a smooth scroll to a distance little further than
            // the interim target. Since we track the distance travelled in onSeekTargetStep callback,
            // it won't actually scroll more than what we need.
            action.update((int) (mInterimTargetDx * 1.2F), (int) (mInterimTargetDy * 1.2F),
                    (int) (time * 1.2F), action.getInterpolator());
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // computeListener
    ///////////////////////////////////////////////////////////////////////////
    public interface ComputeListener {
        void onCompute();
    }

    private ComputeListener computeListener;

    /**
     * Passing null turns the compute hook off.
     */
    public void setComputeListener(ComputeListener computeListener) {
        this.computeListener = computeListener;
    }

}
