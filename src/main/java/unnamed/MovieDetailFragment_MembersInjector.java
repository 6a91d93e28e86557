/*
 * Static setters that write each injectable field of a MovieDetailFragment directly. They work
 * because those fields are package-private in the same package, and each setter stores whatever it
 * is given, null included.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailPresenter;

public final class MovieDetailFragment_MembersInjector {
  public static void injectPresenter(
      MovieDetailFragment instance, MovieDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRefreshHelper(
      MovieDetailFragment instance, ScrollableView refreshHelper) {
    instance.refreshHelper = refreshHelper;
  }

  public static void injectListAdapter(
      MovieDetailFragment instance, ChannelView listAdapter) {
    instance.listAdapter = listAdapter;
  }
}
