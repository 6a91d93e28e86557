/*
 * Forwards scroll callbacks from a ScrollableView to a NewsListConfig through its AbsListView
 * overloads. It passes the position counts and drops dx and dy, and a view that is not an
 * AbsListView makes the casts throw ClassCastException.
 */
package unnamed;

import android.widget.AbsListView;

public class AbsListViewScrollListener implements ScrollableView.OnScrollListener {
    NewsListConfig delegate;

    public AbsListViewScrollListener(NewsListConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onScrolled(ScrollableView view, int firstVisible, int visibleCount, int totalCount, int dx, int dy) {
        delegate.onScroll((AbsListView) view, firstVisible, visibleCount, totalCount);
    }

    @Override
    public void onScrollStateChanged(ScrollableView view, int scrollState) {
        delegate.onScrollStateChanged((AbsListView) view, scrollState);
    }
}
