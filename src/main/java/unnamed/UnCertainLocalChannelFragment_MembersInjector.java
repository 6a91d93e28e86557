/*
 * Sets the presenter field of an UnCertainLocalChannelFragment2 directly, for Dagger member
 * injection.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;

public final class UnCertainLocalChannelFragment_MembersInjector {
  public static void injectPresenter(UnCertainLocalChannelFragment2 instance, UnCertainLocalChannelPresenter presenter) {
    instance.presenter = presenter;
  }
}
