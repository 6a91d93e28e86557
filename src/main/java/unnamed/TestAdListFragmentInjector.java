/*
 * Assigns injected dependencies to TestAdListFragment's package-private fields, which onCreateView
 * has set before super.onCreateView and createAdapter use them.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter;

public final class TestAdListFragmentInjector {
  public static void injectPresenter(TestAdListFragment instance, TestAdListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectEmptyViewPresenter(TestAdListFragment instance,
      ScrollableView emptyViewPresenter) {
    instance.emptyViewPresenter = emptyViewPresenter;
  }

  public static void injectAdapter(TestAdListFragment instance, ChannelView adapter) {
    instance.adapter = adapter;
  }
}
