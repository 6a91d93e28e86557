package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter;

/**
 * Builds a new ThemeDiscoverListRefreshPresenter on every get(), from three presenter
 * implementations.
 */
public final class ThemeDiscoverListRefreshPresenterFactory implements Factory<ThemeDiscoverListRefreshPresenter> {
  private final InstanceProvider<DiscoveryRefreshPresenterImpl> sourceProvider;

  private final InstanceProvider<DiscoveryPresenterImpl> localProvider;

  private final InstanceProvider<DiscoveryListPresenterImpl> remoteProvider;

  /**
   * The providers are stored in the order the refresh presenter's constructor takes them.
   */
  public ThemeDiscoverListRefreshPresenterFactory(
      InstanceProvider<DiscoveryRefreshPresenterImpl> sourceProvider,
      InstanceProvider<DiscoveryPresenterImpl> localProvider,
      InstanceProvider<DiscoveryListPresenterImpl> remoteProvider) {
    this.sourceProvider = sourceProvider;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override 
  public ThemeDiscoverListRefreshPresenter get() {
    return newInstance(sourceProvider, localProvider, remoteProvider);
  }

  public static ThemeDiscoverListRefreshPresenterFactory create(InstanceProvider<DiscoveryRefreshPresenterImpl> sourceProvider, InstanceProvider<DiscoveryPresenterImpl> localProvider, InstanceProvider<DiscoveryListPresenterImpl> remoteProvider) {
    return new ThemeDiscoverListRefreshPresenterFactory(sourceProvider, localProvider, remoteProvider);
  }

  /**
   * Proxies {@link ThemeDiscoverListRefreshPresenter#ThemeDiscoverListRefreshPresenter(DiscoveryRefreshPresenterImpl, DiscoveryPresenterImpl, DiscoveryListPresenterImpl)}.
   */
  public static ThemeDiscoverListRefreshPresenter newInstance(InstanceProvider<DiscoveryRefreshPresenterImpl> sourceProvider, InstanceProvider<DiscoveryPresenterImpl> localProvider, InstanceProvider<DiscoveryListPresenterImpl> remoteProvider) {
    // Each provider is resolved once per call. Its scope decides whether instances are shared
    // between presenters.
    return new ThemeDiscoverListRefreshPresenter(sourceProvider.get(), localProvider.get(), remoteProvider.get());
  }
}
