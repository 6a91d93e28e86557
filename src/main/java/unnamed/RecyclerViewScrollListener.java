/*
 * Forwards scroll callbacks to a NewsListConfig through its RecyclerView overloads, passing only
 * dx and dy and dropping the position counts. A view that is not a RecyclerView makes the casts
 * throw ClassCastException.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewScrollListener implements ScrollableView.OnScrollListener {

    NewsListConfig delegate;

    public RecyclerViewScrollListener(NewsListConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onScrolled(ScrollableView recyclerView, int firstVisible, int visibleCount, int totalCount, int dx, int dy) {
        delegate.onScrolled((RecyclerView) recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(ScrollableView recyclerView, int scrollState) {
        delegate.onScrollStateChanged((RecyclerView) recyclerView, scrollState);
    }

}
