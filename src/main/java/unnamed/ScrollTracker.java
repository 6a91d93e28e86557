/*
 * Turns scroll events from a RecyclerView, an AbsListView and a YdScrollContentLayout into four
 * abstract hooks: onScrollBegin first, then onScrollDown or onScrollUp for the direction, then
 * onScrollUpdate. The list and layout sources share scrollOffset and scrollDelta; the RecyclerView
 * path takes its direction straight from dy and leaves both unchanged.
 */
package unnamed;

import android.support.v4.widget.YdScrollContentLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import java.util.Hashtable;
import java.util.Map;

public abstract class ScrollTracker extends RecyclerView.OnScrollListener
        implements YdScrollContentLayout.ScrollListener, AbsListView.OnScrollListener {

    public static final String TAG = ScrollTracker.class.getSimpleName();

    private int scrollOffset;
    protected int scrollDelta;
    /**
     * Heights of the first visible children seen so far, keyed by adapter position.
     */
    private Map<Integer, Integer> childHeights = new Hashtable<>();

    public abstract void onScrollBegin();

    public abstract void onScrollUpdate();

    public abstract void onScrollDown();

    public abstract void onScrollUp();

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        logScroll("onScroll: ");
        onScrollBegin();
        // With no children the offset stays unchanged and no direction hook fires, but begin and
        // update still do.
        updateOffset(absListView.getChildAt(0), absListView.getFirstVisiblePosition());
        onScrollUpdate();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        logScroll("onScrolled: ");
        onScrollBegin();
        if (dy > 0) {
            onScrollDown();
        } else if (dy < 0) {
            onScrollUp();
        }
        onScrollUpdate();
    }


    private void updateOffset(View child, int firstVisiblePosition) {
        if (child != null) {
            int oldOffset = scrollOffset;
            // Rebuilds the absolute offset from the first child's hidden part plus cached heights
            // of earlier positions; position 2 with top -30 and cached heights 100 and 100 gives
            // 230, and positions never seen count as 0.
            scrollOffset = - child.getTop();
            childHeights.put(firstVisiblePosition, child.getHeight());
            for (int i = 0; i < firstVisiblePosition; i++) {
                if (childHeights.get(i) != null) {
                    scrollOffset += childHeights.get(i);
                }
            }
            scrollDelta = scrollOffset - oldOffset;
            // A growing offset reports onScrollDown, a shrinking one onScrollUp, and no change
            // neither.
            if (scrollDelta > 0) {
                onScrollDown();
            } else if (scrollDelta < 0) {
                onScrollUp();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int newState) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent() {
    }

    @Override
    public void onScrollChanged(int scrollY) {
        logScroll("onScrollChanged: ");
        onScrollBegin();
        // Delta is the change from the previously stored offset; for example scrollY 120 after 100
        // gives +20 and onScrollDown.
        scrollDelta = scrollY - scrollOffset;
        scrollOffset = scrollY;
        if (scrollDelta > 0) {
            onScrollDown();
        } else if (scrollDelta < 0) {
            onScrollUp();
        }
        onScrollUpdate();
    }

    private void logScroll(String s) {
        // Logs only when Logger2's level is at most 2.
        if (Logger2.getLevel() <= 2) {
            Log.d(TAG, s);
        }
    }
}
