/*
 * Static setters that apply the adapter, layout manager, item animator and decoration to a
 * NewsRecyclerViewV2, one at a time.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

public final class NewsRecyclerViewInjector {
  public static void injectAdapter(
      NewsRecyclerViewV2 instance, ChannelAdapter adapter) {
    // Each method forwards its one argument to one method on the view and returns nothing.
    instance.setNewsAdapter(adapter);
  }

  public static void injectLayoutManager(
      NewsRecyclerViewV2 instance, RecyclerView.LayoutManager layoutManager) {
    instance.setNewsLayoutManager(layoutManager);
  }

  public static void injectItemAnimator(
      NewsRecyclerViewV2 instance, RecyclerView.ItemAnimator itemAnimator) {
    instance.setNewsItemAnimator(itemAnimator);
  }

  public static void injectItemDecoration(
      NewsRecyclerViewV2 instance, RecyclerView.ItemDecoration itemDecoration) {
    instance.addDecoration(itemDecoration);
  }
}
