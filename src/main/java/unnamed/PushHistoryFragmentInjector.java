/*
 * Writes injected objects straight into PushHistoryFragment's package-private fields, so it must
 * stay in the same package for those writes to compile.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;

public final class PushHistoryFragmentInjector {
  public static void injectPresenter(PushHistoryFragment instance,
      PushHistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScrollableView(PushHistoryFragment instance,
      ScrollableView scrollableView) {
    instance.scrollableView = scrollableView;
  }

  public static void injectChannelView(PushHistoryFragment instance, ChannelView channelView) {
    instance.channelView = channelView;
  }
}
