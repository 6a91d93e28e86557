package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;

/**
 * Writes the fragment's package-private fields directly, so those fields must not become private.
 */
public final class PushNewsOwnerInjector {
  private PushNewsOwnerInjector() {
  }

  public static void injectPresenter(PushNewsOwner instance, PushNewsListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(PushNewsOwner instance, NewsListViewV2 listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(PushNewsOwner instance, NewsListAdapter adapter) {
    instance.adapter = adapter;
  }
}
