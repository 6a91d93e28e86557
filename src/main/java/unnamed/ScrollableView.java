/*
 * Abstracts a scrollable list so list and recycler views can share scroll listeners, child access,
 * visible positions and smooth scrolling.
 */
package unnamed;

import android.view.View;

public interface ScrollableView extends ViewPage {
    void addOnScrollListener(OnScrollListener listener);

    void removeOnScrollListener(OnScrollListener listener);

    View getChildAt(int index);

    int getChildCount();

    int getFirstVisiblePos();

    int getLastVisiblePos();

    int getHeaderCounts();

    void smoothScrollToPosition(int position);

    void smoothScrollToPositionFromTop(int position, int offset);

    interface OnScrollListener {
        /**
         * The position counts and the dx, dy deltas arrive in one call. Each adapter forwards only
         * the part its view type uses.
         */
        void onScrolled(ScrollableView view, int firstVisible, int visibleCount, int totalCount, int dx, int dy);

        void onScrollStateChanged(ScrollableView view, int scrollState);
    }
}
