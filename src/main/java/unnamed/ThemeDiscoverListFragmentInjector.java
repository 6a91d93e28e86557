/*
 * Static setters that assign a ThemeDiscoverListFragment's package-private presenter, loader and
 * feedbackHelper fields; each only assigns and checks nothing, and the fragment serves them
 * through createPagePresenter, createAdapter and createRefreshList.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;

public final class ThemeDiscoverListFragmentInjector {

  public static void injectPresenter(ThemeDiscoverListFragment instance,
      ThemeDiscoverListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLoader(ThemeDiscoverListFragment instance, ChannelView loader) {
    instance.loader = loader;
  }

  public static void injectFeedbackHelper(ThemeDiscoverListFragment instance,
      ScrollableView feedbackHelper) {
    instance.feedbackHelper = feedbackHelper;
  }
}
