package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter;

/**
 * Builds a new MyDiscoveryRefreshPresenter per get(), wrapping a controller.
 */
public final class MyDiscoveryRefreshPresenterFactory implements Factory<MyDiscoveryRefreshPresenter> {
  private final InstanceProvider<MyDiscoveryController> controllerProvider;

  public MyDiscoveryRefreshPresenterFactory(
      InstanceProvider<MyDiscoveryController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override 
  public MyDiscoveryRefreshPresenter get() {
    return newInstance(controllerProvider);
  }

  public static MyDiscoveryRefreshPresenterFactory create(InstanceProvider<MyDiscoveryController> controllerProvider) {
    return new MyDiscoveryRefreshPresenterFactory(controllerProvider);
  }

  /**
   * Proxies {@link MyDiscoveryRefreshPresenter#MyDiscoveryRefreshPresenter(MyDiscoveryController)}.
   */
  public static MyDiscoveryRefreshPresenter newInstance(InstanceProvider<MyDiscoveryController> controllerProvider) {
    // The controller provider is resolved here. In the component it is a singleton, so presenters
    // share one controller.
    return new MyDiscoveryRefreshPresenter(controllerProvider.get());
  }
}
