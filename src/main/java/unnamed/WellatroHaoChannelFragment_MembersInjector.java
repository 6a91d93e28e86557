/*
 * Sets the emptyView field of a WellatroHaoChannelFragment directly, for Dagger member injection.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;

public final class WellatroHaoChannelFragment_MembersInjector {
  public static void injectEmptyView(WellatroHaoChannelFragment instance, EmptyWellatroHaoChannelView emptyView) {
    instance.emptyView = emptyView;
  }
}
