package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that tells its listener of flings over it: down for the previous item,
 * up for the next, and of double taps. Its children still get every touch.
 */
public class SwipableVerticalLinearLayout extends LinearLayout {

    public interface OnSwipingListener {
        void showPreviousItem();

        void showNextItem();

        void onDoubleClicked();
    }

    /** The listener under the name some screens use. */
    public interface OnSwipeListener extends OnSwipingListener {
    }

    /** The listener under the name some screens use. */
    public interface SwipeListener extends OnSwipingListener {
    }

    private OnSwipingListener listener;
    private final GestureDetector detector;

    public SwipableVerticalLinearLayout(Context context) {
        this(context, null);
    }

    public SwipableVerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener == null || e1 == null || e2 == null
                        || Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                if (e2.getY() > e1.getY()) {
                    listener.showPreviousItem();
                } else {
                    listener.showNextItem();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleClicked();
                }
                return true;
            }
        });
    }

    public void setOnSwipingListener(OnSwipingListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Keeps the rest of a gesture that no child took, so that it can still be a fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
