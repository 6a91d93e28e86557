/*
 * Dagger factory that wraps the refresh presenter in a new MyDiscoveryPresenter on each get();
 * MyDiscoveryComponent memoises the result with DoubleCheck, so one presenter exists per
 * component.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyDiscoveryPresenterFactory implements Factory<MyDiscoveryPresenter> {
  private final Provider<MyDiscoveryRefreshPresenter> refreshPresenterProvider;

  public MyDiscoveryPresenterFactory(
      Provider<MyDiscoveryRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override 
  public MyDiscoveryPresenter get() {
    return newInstance(refreshPresenterProvider);
  }

  public static MyDiscoveryPresenterFactory create(Provider<MyDiscoveryRefreshPresenter> refreshPresenterProvider) {
    return new MyDiscoveryPresenterFactory(refreshPresenterProvider);
  }

  /**
   * Proxies {@link MyDiscoveryPresenter#MyDiscoveryPresenter(MyDiscoveryRefreshPresenter)}.
   */
  public static MyDiscoveryPresenter newInstance(Provider<MyDiscoveryRefreshPresenter> refreshPresenterProvider) {
    // The refresh presenter is resolved here at call time, not when create() builds the factory.
    return new MyDiscoveryPresenter(refreshPresenterProvider.get());
  }
}
