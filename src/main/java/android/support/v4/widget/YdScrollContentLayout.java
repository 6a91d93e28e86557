package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * Lays its children one under another (the document, then the list) and scrolls them as one
 * page. A drag goes to the child under the finger while that child can still scroll that way,
 * and moves the whole page otherwise.
 */
public class YdScrollContentLayout extends ViewGroup {

    public interface ScrollListener {
        void onScrollStateChanged(int newState);

        void onDownMotionEvent();

        void onUpOrCancelMotionEvent();

        void onScrollChanged(int scrollY);
    }

    /**
     * True while the top of the last child is inside the visible area, so the page and the list
     * share the screen.
     */
    public boolean bScrollInCrossZone;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastY;
    private boolean dragging;

    public YdScrollContentLayout(Context context) {
        this(context, null);
    }

    public YdScrollContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
        scrollTo(getScrollX(), getScrollY());
    }

    private int getScrollRange() {
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                contentHeight += child.getMeasuredHeight();
            }
        }
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, getScrollRange())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View last = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        int top = last == null ? 0 : last.getTop() - t;
        bScrollInCrossZone = top > 0 && top < getHeight();
    }

    public void smoothScrollBy(int dx, int dy) {
        int y = getScrollY();
        int target = Math.max(0, Math.min(y + dy, getScrollRange()));
        scroller.startScroll(0, y, 0, target - y);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /**
     * Whether the page itself takes a drag of dy (finger movement): the page must be able to move
     * that way and the child under the finger must not.
     */
    private boolean takesDrag(float x, float y, float dy) {
        int direction = dy < 0 ? 1 : -1;
        boolean pageCanScroll = direction > 0 ? getScrollY() < getScrollRange() : getScrollY() > 0;
        if (!pageCanScroll) {
            return false;
        }
        int contentY = (int) y + getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && contentY >= child.getTop() && contentY < child.getBottom()) {
                return !child.canScrollVertically(direction);
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = !scroller.isFinished();
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop && takesDrag(ev.getX(), ev.getY(), dy)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - ev.getY()));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, getScrollRange());
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }
}
