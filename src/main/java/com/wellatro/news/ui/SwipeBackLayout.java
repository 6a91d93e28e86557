package com.wellatro.news.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lets the user close a screen by dragging its content sideways. The drag starts from the tracked
 * edges (ViewDragHelper.EDGE_* flags) or, with edge slide off, anywhere; released past a third of
 * the width, the content slides out, the listener hears it and the activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface OnSwipeBackListener {
        void onSwipeBack();
    }

    private final ViewDragHelper dragHelper;
    private boolean gestureEnabled = true;
    private boolean edgeSlideEnabled;
    private boolean finishActivity = true;
    private int edgeFlags = ViewDragHelper.EDGE_LEFT;
    private OnSwipeBackListener listener;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        gestureEnabled = enable;
    }

    public void setEdgeSlideEnabled(boolean enable) {
        edgeSlideEnabled = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableFinishActivity(boolean enable) {
        finishActivity = enable;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!gestureEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private void onSwipedOut() {
        if (listener != null) {
            listener.onSwipeBack();
        }
        if (finishActivity && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        private boolean swipedOut;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !edgeSlideEnabled;
        }

        @Override
        public void onEdgeDragStarted(int edges, int pointerId) {
            if (edgeSlideEnabled && (edges & edgeFlags) != 0 && getChildCount() > 0) {
                dragHelper.captureChildView(getChildAt(0), pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = (edgeFlags & ViewDragHelper.EDGE_RIGHT) != 0 ? -getWidth() : 0;
            int max = (edgeFlags & ViewDragHelper.EDGE_LEFT) != 0 ? getWidth() : 0;
            return Math.max(min, Math.min(left, max));
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            int left = child.getLeft();
            int target = 0;
            if (Math.abs(left) > getWidth() / 3) {
                target = left > 0 ? getWidth() : -getWidth();
            }
            swipedOut = target != 0;
            dragHelper.settleCapturedViewAt(target, child.getTop());
            postInvalidateOnAnimation();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && swipedOut) {
                swipedOut = false;
                onSwipedOut();
            }
        }
    }
}
