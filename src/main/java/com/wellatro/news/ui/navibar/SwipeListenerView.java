/*
 * A RelativeLayout that reports vertical swipes to a listener without ever taking touches itself.
 * onInterceptTouchEvent records where a touch went down and, on move events more than 20 pixels
 * away from it, calls onSwipeDown or onSwipeUp. It then defers to the default interception, so
 * children still receive the events.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SwipeListenerView extends RelativeLayout {
    public static final String TAG = SwipeListenerView.class
            .getSimpleName();

    /**
     * scroll listener
     */
    private OnSwipeListener scrollListener;

    private float touchDownY = 0.0f;

    public SwipeListenerView(Context context) {
        super(context);
    }

    public SwipeListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListenerView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches that reach this view unconsumed, so they pass on to
        // parents.
        return false;
    }
    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float diffY = ev.getY() - touchDownY;
                // Fires on each move event seen here while beyond the threshold, not once per
                // gesture: a touch down at y=100 then moves to 125 and 130 give two onSwipeDown
                // calls.
                if(diffY > 20) {
                    if(scrollListener != null) {
                        scrollListener.onSwipeDown();
                    }
                }else if (touchDownY - ev.getY() > 20) {
                    if(scrollListener != null) {
                        scrollListener.onSwipeUp();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:

                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Passing null clears the listener, and swipes are then ignored.
     */
    public void setOnScrollListener(OnSwipeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnSwipeListener {
        void onSwipeUp();
        void onSwipeDown();
    }
}
