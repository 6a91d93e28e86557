/*
 * Static setters for the adapter, layout manager and decoration of a RefreshRecyclerView, each
 * forwarding one argument to the matching view method.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

public final class RefreshRecyclerViewInjector {
    /**
     * The adapter here is an ItemCollection, not the ChannelAdapter the news recycler takes.
     */
    public static void injectAdapter(RefreshRecyclerView instance, ItemCollection adapter) {
        instance.setNewsAdapter(adapter);
    }

    public static void injectLayoutManager(RefreshRecyclerView instance,
                                           RecyclerView.LayoutManager layoutManager) {
        instance.setNewsLayoutManager(layoutManager);
    }

    public static void injectItemDecoration(RefreshRecyclerView instance,
                                            RecyclerView.ItemDecoration itemDecoration) {
        instance.addDecoration(itemDecoration);
    }
}
