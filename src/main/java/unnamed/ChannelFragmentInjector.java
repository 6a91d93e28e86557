/*
 * Setters that write BaseChannelFragment's injected fields directly. setViewPresenter writes
 * listPresenter and setListPresenter writes viewPresenter, so the field written follows the
 * parameter type, not the method name.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;

public final class ChannelFragmentInjector {
  public static void setPresenter(BaseChannelFragment instance, IChannelPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setViewPresenter(BaseChannelFragment instance, ChannelView viewPresenter) {
    instance.listPresenter = viewPresenter;
  }

  public static void setListPresenter(BaseChannelFragment instance, ScrollableView listPresenter) {
    instance.viewPresenter = listPresenter;
  }
}
