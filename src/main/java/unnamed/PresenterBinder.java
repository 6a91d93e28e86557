/*
 * Sets the refresh presenter on a FeedAdapter. AdapterFactory calls this right after constructing
 * the adapter.
 */
package unnamed;

import com.wellatro.thor.presentation.IRefreshPagePresenter;

public final class PresenterBinder {
    public static void bindPresenter(FeedAdapter feedAdapter, IRefreshPagePresenter<NewsItem> presenter) {
        feedAdapter.setRefreshPresenter(presenter);
    }
}
