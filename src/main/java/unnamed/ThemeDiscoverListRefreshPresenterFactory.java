/*
 * Dagger factory that creates a new ThemeDiscoverListRefreshPresenter on each get() from three
 * presenter implementations, resolving each provider only when get() or newInstance runs.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThemeDiscoverListRefreshPresenterFactory implements Factory<ThemeDiscoverListRefreshPresenter> {
  /**
   * sourceProvider supplies the DiscoveryRefreshPresenterImpl, localProvider the
   * DiscoveryPresenterImpl and remoteProvider the DiscoveryListPresenterImpl, passed to the
   * constructor in that order.
   */
  private final Provider<DiscoveryRefreshPresenterImpl> sourceProvider;

  private final Provider<DiscoveryPresenterImpl> localProvider;

  private final Provider<DiscoveryListPresenterImpl> remoteProvider;

  public ThemeDiscoverListRefreshPresenterFactory(
      Provider<DiscoveryRefreshPresenterImpl> sourceProvider,
      Provider<DiscoveryPresenterImpl> localProvider,
      Provider<DiscoveryListPresenterImpl> remoteProvider) {
    this.sourceProvider = sourceProvider;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override 
  public ThemeDiscoverListRefreshPresenter get() {
    return newInstance(sourceProvider, localProvider, remoteProvider);
  }

  public static ThemeDiscoverListRefreshPresenterFactory create(Provider<DiscoveryRefreshPresenterImpl> sourceProvider, Provider<DiscoveryPresenterImpl> localProvider, Provider<DiscoveryListPresenterImpl> remoteProvider) {
    return new ThemeDiscoverListRefreshPresenterFactory(sourceProvider, localProvider, remoteProvider);
  }

  /**
   * Proxies {@link ThemeDiscoverListRefreshPresenter#ThemeDiscoverListRefreshPresenter(DiscoveryRefreshPresenterImpl, DiscoveryPresenterImpl, DiscoveryListPresenterImpl)}.
   */
  public static ThemeDiscoverListRefreshPresenter newInstance(Provider<DiscoveryRefreshPresenterImpl> sourceProvider, Provider<DiscoveryPresenterImpl> localProvider, Provider<DiscoveryListPresenterImpl> remoteProvider) {
    // The three types differ, so the compiler checks the constructor order.
    return new ThemeDiscoverListRefreshPresenter(sourceProvider.get(), localProvider.get(), remoteProvider.get());
  }
}
