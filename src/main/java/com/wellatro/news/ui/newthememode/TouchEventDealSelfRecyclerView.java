/*
 * A list that claims sideways drags from its parent and, while its last item is on screen, reports
 * to a listener how far the next-to-last item's right edge sits from the screen's right edge. The
 * scroll listener keeps lastVisiblePosition current. dispatchTouchEvent decides on each move
 * whether the parent may intercept. onTouchEvent compares the current gap with the gap from the
 * previous touch event and passes both to the listener.
 */
package com.wellatro.news.ui.newthememode;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.nightmode.widget.YdRecyclerView;

import unnamed.ScreenUtil;

public class TouchEventDealSelfRecyclerView extends YdRecyclerView {
    private OnLastItemVisibleListener lastItemListener;
    private int lastVisiblePosition;
    private float lastTouchX;
    private float lastTouchY;


    /**
     * Gap between the screen's right edge and the next-to-last item's right edge, taken at the
     * latest touch event.
     */
    private int remainingWidth = 0;

    /**
     * Gap from the previous touch event; 0 means none has been recorded yet, so the listener is
     * skipped once.
     */
    private int tmp = 0;

    private boolean isIntercepting = false;



    public TouchEventDealSelfRecyclerView(Context context) {
        super(context);
        setOnScrollListener();
    }

    public TouchEventDealSelfRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener();
    }

    public TouchEventDealSelfRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener();
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener lastItemVisibleListener) {
        this.lastItemListener = lastItemVisibleListener;
    }

    private void setOnScrollListener() {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes a LinearLayoutManager; the value stays 0 until the first scroll
                // callback.
                lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                // Starting point for the per-event deltas computed on ACTION_MOVE.
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float detalMoves = ev.getX() - lastTouchX;
                float detalMoveY = ev.getY() - lastTouchY;

                // Deltas are per event, not from ACTION_DOWN. After one horizontal move the parent
                // stays blocked, even for vertical moves, until ACTION_UP or ACTION_CANCEL clears the flag.
                if (Math.abs(detalMoves) > Math.abs(detalMoveY) || isIntercepting) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    isIntercepting = true;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets the next gesture start with the parent free to intercept again.
                isIntercepting = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs on every touch event while the scroll listener last saw the final adapter position
        // as visible.
        if (lastVisiblePosition == getAdapter().getItemCount() - 1) {
            if (lastItemListener != null) {

                // 倒数第二项
                View view = ((LinearLayoutManager) getLayoutManager()).findViewByPosition(getAdapter().getItemCount() - 2);
                if (view != null) {
                    // Example: a screen width of 1080 and a right edge of 900 give 180; if the
                    // previous event gave 200, the listener receives 180 and 200.
                    remainingWidth = ScreenUtil.getScreenWidth() - view.getRight();
                    if (tmp != 0) {
                        lastItemListener.onLastItemVisible(event, remainingWidth, tmp);
                    }
                    tmp = remainingWidth;
                }

            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Receives the touch event, the current gap and the gap from the previous event.
     */
    public interface OnLastItemVisibleListener {
        void onLastItemVisible(MotionEvent event, int remainingWidth, int passedWidth);
    }


}
