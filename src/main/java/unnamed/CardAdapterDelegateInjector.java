/*
 * Sets the refresh presenter on a built NewsListAdapter; CardAdapterDelegateFactory calls it right
 * after construction.
 */
package unnamed;

import com.wellatro.thor.presentation.IRefreshPagePresenter;

public final class CardAdapterDelegateInjector {
  public static void injectPresenter(
      NewsListAdapter instance, IRefreshPagePresenter<NewsItem> presenter) {
    instance.setRefreshPresenter(presenter);
  }
}
