package com.wellatro.customwidgets.view.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager that turns to its next page every few seconds while started, going back to the first
 * after the last.
 */
public class GalleryViewPager extends ViewPager {
    private static final long INTERVAL = 4000;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        stop();
        postDelayed(turnPage, INTERVAL);
    }

    public void stop() {
        removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
