/*
 * A RecyclerView subclass that reaches RecyclerView's private fling machinery by reflection. Other
 * code can start a vertical fling with flingBy and read the current fling speed with
 * getCurrVelocity, which YdLinearLayoutManager uses. It can be told to claim the next ACTION_DOWN
 * as an intercepted gesture. It also splits downward smooth scrolls with a YdScrollContentLayout
 * parent in its cross zone, so the parent scrolls first. Reflection runs in every constructor; if
 * a lookup fails, the error is printed and the dependent features do nothing or return 0.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.YdScrollContentLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.OverScroller;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class YdRecyclerView extends com.wellatro.nightmode.widget.YdRecyclerView {
    private static final String TAG = YdRecyclerView.class.getSimpleName();

    public YdRecyclerView(Context context) {
        super(context);
        initFlingReflection();
    }

    public YdRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFlingReflection();
    }

    public YdRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFlingReflection();
    }

    ///////////////////////////////////////////////////////////////////////////
    // fling, 反射调用
    ///////////////////////////////////////////////////////////////////////////
    private Object viewFlinger;
    /**
     * Both stay null if the reflection lookup fails at or before them.
     */
    private Method flingMethod;
    private OverScroller flingScroller;

    /**
     * The order matters: the flinger instance is read from this view first, then the fling method
     * is resolved, then mScroller is read from that instance. Throwable is caught so that a
     * missing member cannot break construction; fields assigned before the failure keep their
     * values.
     */
    public void initFlingReflection() {
        try {
            // mViewFlinger - ViewFlinger instance
            Field viewFlingerField = RecyclerView.class.getDeclaredField("mViewFlinger");
            viewFlingerField.setAccessible(true);
            viewFlinger = viewFlingerField.get(this);

            Class<?> viewFlingerClass = Class.forName("android.support.v7.widget.RecyclerView$ViewFlinger");

            // fling method
            flingMethod = viewFlingerClass.getDeclaredMethod("fling", int.class, int.class);
            flingMethod.setAccessible(true);

            // fling mScroller
            if (viewFlinger != null) {
                Field scrollerField = viewFlingerClass.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                Object scroller = scrollerField.get(viewFlinger);
                if (scroller instanceof OverScroller) {
                    flingScroller = (OverScroller) scroller;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void flingBy(int velocityY) {
        try {
            if (flingMethod != null && viewFlinger != null) {
                // Calls ViewFlinger.fling with a horizontal velocity of 0 and the given vertical
                // velocity.
                flingMethod.invoke(viewFlinger, 0, velocityY);
            } else {
                Log.v(TAG, "mFlingMethod instance is null.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int getCurrVelocity(){
        // Rounds the scroller's float speed, and falls back to 0 when the scroller could not be
        // obtained.
        return flingScroller != null ? Math.round(flingScroller.getCurrVelocity()) : 0;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 携带Down事件
    ///////////////////////////////////////////////////////////////////////////
    private boolean fakeDown = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // fakeDown works once: the first DOWN after setFakeDown(true) is intercepted, so this view
        // takes the gesture from its children. The flag is then reset, and later gestures use the
        // normal intercept logic.
        if (fakeDown && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            fakeDown = false;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setFakeDown(boolean fakeDown) {
        this.fakeDown = fakeDown;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 父布局处于交叉区域时, 先由父布局滚动
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void smoothScrollBy(int dx, int dy) {
        boolean callSuper = true;
        if (getParent() != null && getParent() instanceof YdScrollContentLayout) {
            YdScrollContentLayout contentLayout = (YdScrollContentLayout) getParent();
            // Splitting happens only for downward (positive dy) scrolls while the parent reports
            // that it is in its cross zone.
            if (dy > 0 && contentLayout.bScrollInCrossZone) {
                // top is how far the parent can still scroll before this view reaches the parent's
                // top. The parent gets min(top, dy) and this list gets the rest; for example top
                // 120 and dy 300 give the parent 120 and the list 180.
                int top = this.getTop() - contentLayout.getScrollY();
                int dy1 = top > dy ? dy : top;
                int dy2 = dy - dy1;
                contentLayout.smoothScrollBy(dx, dy1);

                super.smoothScrollBy(dx, dy2);
                callSuper = false;
            }
        }
        if (callSuper) {
            super.smoothScrollBy(dx, dy);
        }
    }
}
