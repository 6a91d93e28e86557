package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;

/**
 * Sets the fields BaseChannelFragment reads in onCreateView. These calls must run before its view
 * is created.
 */
public final class ChannelFragmentInjector {
  public static void setPresenter(BaseChannelFragment instance, IChannelPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setViewPresenter(BaseChannelFragment instance, ScrollableView viewPresenter) {
    instance.viewPresenter = viewPresenter;
  }

  public static void setListPresenter(BaseChannelFragment instance, ChannelNewsAdapter listPresenter) {
    instance.listPresenter = listPresenter;
  }
}
