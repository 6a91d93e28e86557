/*
 * Dagger factory that builds a new MyDiscoveryRefreshPresenter around the controller on each
 * get(); the component's DoubleCheck wrapping keeps one per component.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyDiscoveryRefreshPresenterFactory implements Factory<MyDiscoveryRefreshPresenter> {
  private final Provider<MyDiscoveryController> controllerProvider;

  public MyDiscoveryRefreshPresenterFactory(
      Provider<MyDiscoveryController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override 
  public MyDiscoveryRefreshPresenter get() {
    return newInstance(controllerProvider);
  }

  public static MyDiscoveryRefreshPresenterFactory create(Provider<MyDiscoveryController> controllerProvider) {
    return new MyDiscoveryRefreshPresenterFactory(controllerProvider);
  }

  /**
   * Proxies {@link MyDiscoveryRefreshPresenter#MyDiscoveryRefreshPresenter(MyDiscoveryController)}.
   */
  public static MyDiscoveryRefreshPresenter newInstance(Provider<MyDiscoveryController> controllerProvider) {
    // The controller provider is resolved at call time, so creating the factory builds no
    // controller.
    return new MyDiscoveryRefreshPresenter(controllerProvider.get());
  }
}
