/*
 * Turns touch events into scroll steps for a NestedScrollingChild. onMove waits until the active
 * finger passes the touch slop vertically, or twice it horizontally; once dragging vertically it
 * offers each step to the nested parent first and divides the rest by computeScrollFactor into
 * scrollDelta. The caller reads getScrollDelta, applies it, reports the new offset through
 * updateScrollOffset and passes leftovers to dispatchScroll. PullDownChecker and PullUpChecker
 * read scrollOffset and lastScrollOffset directly.
 */
package unnamed;

import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;

public class NestedScrollTouchHelper {
    private int viewSize;
    private int contentSize;

    private boolean mTracking;
    private boolean mIsVerticalDragging;
    private boolean mIsHorizontalDragging;

    private int mInitialX;
    private int mInitialY;
    private int mLastX;
    private int mLastY;
    private float mScale;
    private int mTouchSlop;

    private int mActivePointerId;

    protected int scrollOffset;
    protected int lastScrollOffset;
    private int mPrevOffset;
    private int scrollDelta;

    private NestedScrollingChild mChild;
    private final int[] mOffsetInWindow = new int[2];
    private final int[] mScrollConsumed = new int[2];

    private final int[] mNestedOffset = new int[2];

    public NestedScrollTouchHelper(NestedScrollingChild child, int touchSlop) {
        scrollOffset = 0;
        mPrevOffset = 0;
        lastScrollOffset = 0;
        mTracking = false;
        mScale = 1f;
        mActivePointerId = MotionEvent.INVALID_POINTER_ID;

        mChild = child;
        mTouchSlop = touchSlop;
    }

    public void setViewSize(int size) {
        viewSize = size;
    }

    public void setContentSize(int size) {
        contentSize = size;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onUp();
                break;
        }
    }

    /**
     * Rounds coordinates half up, e.g. 99.5 becomes 100, and starts a vertical nested scroll
     * before any drag is detected.
     */
    public void onDown(MotionEvent event) {
        mPrevOffset = scrollOffset;
        mIsVerticalDragging = false;
        mIsHorizontalDragging = false;
        mTracking = true;
        mActivePointerId = event.getPointerId(0);
        mLastX = mInitialX = (int) (event.getX() + 0.5f);
        mLastY = mInitialY = (int) (event.getY() + 0.5f);
        mNestedOffset[0] = mNestedOffset[1] = 0;
        mChild.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    /**
     * A new finger takes over with a fresh baseline and drag detection restarts; the nested scroll
     * begun by onDown is kept.
     */
    private void onPointerDown(MotionEvent event) {
        mPrevOffset = scrollOffset;
        mIsVerticalDragging = false;
        mIsHorizontalDragging = false;
        mTracking = true;
        mActivePointerId = event.getPointerId(event.getActionIndex());
        mLastX = mInitialX = (int) (event.getX(event.getActionIndex()) + 0.5f);
        mLastY = mInitialY = (int) (event.getY(event.getActionIndex()) + 0.5f);
    }

    /**
     * Tracks the active pointer and detects vertical or horizontal dragging.
     */
    private void onMove(MotionEvent event) {
        int index = event.findPointerIndex(mActivePointerId);
        if (index < 0) {
            return;
        }

        if (mIsVerticalDragging) {
            int y = (int) (event.getY(index) + 0.5f);
            // Positive when the finger moves up. Subtracting the window offset afterwards keeps a
            // view moved by the parent from reading as finger movement.
            int dy = mLastY - y;
            if (mChild.dispatchNestedPreScroll(0, dy, mScrollConsumed, mOffsetInWindow)) {
                dy -= mScrollConsumed[1];
            }
            //noinspection SuspiciousNameCombination
            mLastY = y - mOffsetInWindow[1];

            // Negated, divided by the resistance, then cast, which truncates toward zero: 15
            // unconsumed pixels at factor 1 give (int)(-14.5) = -14.
            scrollDelta = (int) (-dy / computeScrollFactor() + 0.5f);
        } else if (!mIsHorizontalDragging) {
            // No scroll is reported before a direction is chosen; once horizontal wins, later
            // moves skip both branches and it stays 0.
            scrollDelta = 0;

            int dy = (int) (event.getY(index) + 0.5f) - mInitialY;
            // Vertical is tested first and needs only the slop, so it wins when both would
            // qualify.
            if (Math.abs(dy) > mTouchSlop) {
                // The baseline moves to the slop edge so the first step does not jump by the slop:
                // slop 8, start 100 and finger at 120 set mLastY to 108.
                mLastY = mInitialY + (dy >= 0 ? mTouchSlop : -mTouchSlop);
                mIsVerticalDragging = true;
            } else {
                int dx = (int) (event.getX(index) + 0.5f) - mInitialX;
                if (Math.abs(dx) > (mTouchSlop * 2)) {
                    mLastX = mInitialX + (dx >= 0 ? mTouchSlop : -mTouchSlop);
                    mIsHorizontalDragging = true;
                }
            }
        }
    }

    /**
     * Resistance grows with scrollOffset: from mScale at 0 to 2 at contentSize, then 2 + 98 ×
     * (offset/viewSize)² up to 100 at viewSize.
     */
    public float computeScrollFactor() {
        if (viewSize == 0 || contentSize == 0) {
            return mScale;
        }

        if (contentSize > viewSize) {
            contentSize = viewSize;
        }

        float y1 = (float) scrollOffset / contentSize;
        float y2 = (float) scrollOffset / viewSize;
        float y;
        if (y1 <= 1f) {
            // E.g. scale 1, content 400, offset 200: y1 = 0.5 gives 1 + 0.5 × 0.5 = 1.25. Negative
            // offsets always land here, so pulling the other way meets the same curve without the
            // cap of 100.
            y = mScale + y1 * ((2f - mScale) * y1);
        } else if (y2 <= 1f) {
            // E.g. view 1000, content 400, offset 500: y2 = 0.5 gives 2 + 98 × 0.25 = 26.5.
            y = 2f + 98f * y2 * y2;
        } else {
            // Past the view size this makes onMove's scrollDelta 0.
            y = Float.MAX_VALUE;
        }
        return y;
    }

    private void onUp() {
        mChild.stopNestedScroll();
    }

    private void onPointerUp(MotionEvent event) {
        int actionIndex = MotionEventCompat.getActionIndex(event);
        if (event.getPointerId(actionIndex) == mActivePointerId) {
            // Handles two pointers: the other of indexes 0 and 1 takes over with a fresh baseline.
            final int newIndex = actionIndex == 0 ? 1 : 0;
            mActivePointerId = event.getPointerId(newIndex);
            mLastX = mInitialX = (int) (event.getX(newIndex) + 0.5f);
            mLastY = mInitialY = (int) (event.getY(newIndex) + 0.5f);
        }
    }

    public void dispatchScroll(int dx, int dy) {
        // Values are negated and all passed as unconsumed; if the parent moves the view, mLastY
        // shifts so the next move stays consistent.
        if (mChild.dispatchNestedScroll(0, -dx, 0, -dy, mOffsetInWindow)) {
            //noinspection SuspiciousNameCombination
            mLastY -= mOffsetInWindow[1];
        }
    }

    public boolean isTracking() {
        return mTracking;
    }

    public void stopTracking() {
        mTracking = false;
    }

    public int getScrollDelta() {
        return scrollDelta;
    }

    public int getLastScrollOffset() {
        return lastScrollOffset;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Keeping the previous offset lets the checkers see a step that has just reached 0.
     */
    public final void updateScrollOffset(int off) {
        lastScrollOffset = scrollOffset;
        scrollOffset = off;
    }

    public boolean isOffsetChanged() {
        return scrollOffset != mPrevOffset;
    }

    public boolean isVerticalDragging() {
        return mIsVerticalDragging;
    }
}
