/*
 * Static setters that VerticalComponent uses to write the presenter, list view and adapter into a
 * VerticalFragment; they assign the package-private fields directly and accept null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;

public final class VerticalFragment_MembersInjector {
  public static void injectPresenter(VerticalFragment instance, VerticalPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRefreshHelper(VerticalFragment instance, ScrollableView refreshHelper) {
    instance.refreshHelper = refreshHelper;
  }

  public static void injectListAdapter(VerticalFragment instance, ChannelView listAdapter) {
    instance.listAdapter = listAdapter;
  }
}
