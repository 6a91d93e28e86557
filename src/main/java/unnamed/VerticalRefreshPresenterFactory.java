/*
 * Builds a VerticalRefreshPresenter from a UGCPagingPresenter, a UGCListPresenter and a
 * UGCVerticalPresenter, reading each from its provider when get or the static provide method runs.
 * In VerticalComponent all three loaders passed in are built on one shared repository and the same
 * two schedulers.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerticalRefreshPresenterFactory implements Factory<VerticalRefreshPresenter> {
  /**
   * Passed first to the VerticalRefreshPresenter constructor; in VerticalComponent the paging
   * presenter it yields was built with the page transformer set.
   */
  private final Provider<UGCPagingPresenter> refreshLoaderProvider;

  /**
   * Passed second; in VerticalComponent this presenter was built with the refresh transformer set.
   */
  private final Provider<UGCListPresenter> pageLoaderProvider;

  /**
   * Passed third; in VerticalComponent this presenter was built with the list transformer set.
   */
  private final Provider<UGCVerticalPresenter> cacheLoaderProvider;

  public VerticalRefreshPresenterFactory(
      Provider<UGCPagingPresenter> refreshLoaderProvider,
      Provider<UGCListPresenter> pageLoaderProvider,
      Provider<UGCVerticalPresenter> cacheLoaderProvider) {
    this.refreshLoaderProvider = refreshLoaderProvider;
    this.pageLoaderProvider = pageLoaderProvider;
    this.cacheLoaderProvider = cacheLoaderProvider;
  }

  @Override
  public VerticalRefreshPresenter get() {
    return provideVerticalRefreshPresenter(refreshLoaderProvider, pageLoaderProvider, cacheLoaderProvider);
  }

  public static VerticalRefreshPresenter provideVerticalRefreshPresenter(
      Provider<UGCPagingPresenter> refreshLoaderProvider,
      Provider<UGCListPresenter> pageLoaderProvider,
      Provider<UGCVerticalPresenter> cacheLoaderProvider) {
    // Nothing is cached, so each call builds a new VerticalRefreshPresenter and reads the three
    // providers in order.
    return new VerticalRefreshPresenter(refreshLoaderProvider.get(), pageLoaderProvider.get(), cacheLoaderProvider.get());
  }

  public static VerticalRefreshPresenterFactory create(
      Provider<UGCPagingPresenter> refreshLoaderProvider,
      Provider<UGCListPresenter> pageLoaderProvider,
      Provider<UGCVerticalPresenter> cacheLoaderProvider) {
    return new VerticalRefreshPresenterFactory(refreshLoaderProvider, pageLoaderProvider, cacheLoaderProvider);
  }
}
