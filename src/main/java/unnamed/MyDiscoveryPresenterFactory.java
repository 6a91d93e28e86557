package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter;

/**
 * Builds a new MyDiscoveryPresenter per get(). The component keeps one per instance through a
 * singleton.
 */
public final class MyDiscoveryPresenterFactory implements Factory<MyDiscoveryPresenter> {
  private final InstanceProvider<MyDiscoveryRefreshPresenter> refreshPresenterProvider;

  public MyDiscoveryPresenterFactory(
      InstanceProvider<MyDiscoveryRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override 
  public MyDiscoveryPresenter get() {
    return newInstance(refreshPresenterProvider);
  }

  public static MyDiscoveryPresenterFactory create(InstanceProvider<MyDiscoveryRefreshPresenter> refreshPresenterProvider) {
    return new MyDiscoveryPresenterFactory(refreshPresenterProvider);
  }

  /**
   * Proxies {@link MyDiscoveryPresenter#MyDiscoveryPresenter(MyDiscoveryRefreshPresenter)}.
   */
  public static MyDiscoveryPresenter newInstance(InstanceProvider<MyDiscoveryRefreshPresenter> refreshPresenterProvider) {
    // The refresh presenter provider is resolved here. In the component it is a singleton, so it
    // is shared.
    return new MyDiscoveryPresenter(refreshPresenterProvider.get());
  }
}
