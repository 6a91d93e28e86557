/*
 * Writes injected dependencies straight into ReadingHistoryFragment's package-private fields;
 * onCreateView has them set before the fragment's create methods return those fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;

public final class ReadingHistoryFragmentInjector {
  public static void injectPresenter(ReadingHistoryFragment instance,
      ReadingHistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(ReadingHistoryFragment instance, ChannelView adapter) {
    instance.adapter = adapter;
  }

  public static void injectEmptyViewPresenter(ReadingHistoryFragment instance,
      ScrollableView emptyViewPresenter) {
    instance.emptyViewPresenter = emptyViewPresenter;
  }
}
