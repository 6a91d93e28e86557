package com.wellatro.news.ui.content.video.vine.praise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.ArticleCard2;
import unnamed.CardActionListener;

/**
 * Layer over a vine card's video. A fling to the left tells the listener, with the bound card;
 * taps pass through to the views below.
 */
public class FloatPraiseView extends FrameLayout {
    private CardActionListener swipeLeftListener;
    private ArticleCard2 card;
    private final GestureDetector gestureDetector;

    public FloatPraiseView(Context context) {
        this(context, null);
    }

    public FloatPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A mostly horizontal fling towards the left.
                if (e1 != null && e2 != null && e2.getX() < e1.getX()
                        && Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (swipeLeftListener != null && card != null) {
                        swipeLeftListener.onSwitchLeft(card);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSwipeLeftListener(CardActionListener listener) {
        this.swipeLeftListener = listener;
    }

    public void setCard(ArticleCard2 card) {
        this.card = card;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
