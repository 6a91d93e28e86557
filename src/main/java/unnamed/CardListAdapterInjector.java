/*
 * Sets the refresh presenter on a built RecyclerCardAdapter; RecyclerCardAdapterFactory calls it
 * right after construction.
 */
package unnamed;

import com.wellatro.thor.presentation.IRefreshPagePresenter;

public final class CardListAdapterInjector {
  public static void injectPresenter(
      RecyclerCardAdapter instance, IRefreshPagePresenter<NewsItem> presenter) {
    instance.setRefreshPresenter(presenter);
  }
}
