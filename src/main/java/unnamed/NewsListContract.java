/*
 * Declares the two sides of the news list. The presenter receives refresh, scroll, resume,
 * tutorial, read-marking and update-event calls from the view. The view exposes what the presenter
 * uses to show items, messages, loading and empty states, query the visible range and scroll to
 * the top.
 */
package unnamed;

import android.support.annotation.StringRes;

import java.util.List;

@Deprecated
public interface NewsListContract {
    interface Presenter extends unnamed.Presenter {
        void refresh();
        void onListScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount,
                            int loadThreshold);

        void resume();
        void openTutorial();
        void markRead();

        void onUpdateEvent(NewsListEvent event);
    }

    interface NewsListView extends View2<Presenter> {
        void showItems(List<NewsItem> items, boolean isRefresh);
        void showMessage(@StringRes int msgId, Object... args);
        void onRefreshDone();
        void setLoading(boolean isLoading);
        void setListVisible(boolean isEmpty);
        void setEmptyView(boolean isEmpty);
        int[] getVisibleRange();
        void scrollToTop();
    }
}
