/*
 * Injects three dependencies into a TestOppoListFragment by assigning its fields. The method names
 * differ from the fields: injectHelper sets callbacks and injectCache sets binder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;

public final class TestOppoListFragmentMembersInjector {
  public static void injectPresenter(TestOppoListFragment testOppoListFragment,
      TestOppoListPresenter testOppoListPresenter) {
    testOppoListFragment.presenter = testOppoListPresenter;
  }

  public static void injectHelper(TestOppoListFragment testOppoListFragment,
      ScrollableView scrollableView) {
    testOppoListFragment.callbacks = scrollableView;
  }

  public static void injectCache(TestOppoListFragment testOppoListFragment,
      ChannelView channelView) {
    testOppoListFragment.binder = channelView;
  }
}
