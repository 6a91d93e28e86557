/*
 * Dagger factory for HotRefreshPresenter. Each get resolves the item-state presenter, the
 * ListPresenter2, the ListPresenter held in cacheProvider and the HotListPresenter, one provider
 * call each, and passes them to a new presenter in that order.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotRefreshPresenterFactory implements Factory<HotRefreshPresenter> {
  private final Provider<ItemStatePresenter> presenterProvider;

  private final Provider<ListPresenter2> listPresenterProvider;

  /**
   * Named cacheProvider but typed ListPresenter; it fills the third constructor slot.
   */
  private final Provider<ListPresenter> cacheProvider;

  private final Provider<HotListPresenter> hotListPresenterProvider;

  public HotRefreshPresenterFactory(
      Provider<ItemStatePresenter> presenterProvider,
      Provider<ListPresenter2> listPresenterProvider,
      Provider<ListPresenter> cacheProvider,
      Provider<HotListPresenter> hotListPresenterProvider) {

    this.presenterProvider = presenterProvider;
    this.listPresenterProvider = listPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.hotListPresenterProvider = hotListPresenterProvider;

  }

  @Override
  public HotRefreshPresenter get() {
    return provide();
  }

  public HotRefreshPresenter provide() {
    // Each call builds a new presenter; nothing is cached in the factory.
    return newInstance(presenterProvider,listPresenterProvider,cacheProvider,hotListPresenterProvider);
  }

  public static HotRefreshPresenter newInstance(Provider<ItemStatePresenter> presenterProvider,
      Provider<ListPresenter2> listPresenterProvider,
      Provider<ListPresenter> cacheProvider,
      Provider<HotListPresenter> hotListPresenterProvider) {
    // Provider calls run in argument order, so the item-state presenter is resolved first and the
    // HotListPresenter last.
    return new HotRefreshPresenter(
        presenterProvider.get(),
        listPresenterProvider.get(),
        cacheProvider.get(),
        hotListPresenterProvider.get());
  }

  public static HotRefreshPresenterFactory create(
      Provider<ItemStatePresenter> presenterProvider,
      Provider<ListPresenter2> listPresenterProvider,
      Provider<ListPresenter> cacheProvider,
      Provider<HotListPresenter> hotListPresenterProvider) {

    // Only stores the providers; no presenter exists until get is called.
    return new HotRefreshPresenterFactory(
        presenterProvider,
        listPresenterProvider,
        cacheProvider,
        hotListPresenterProvider);
  }
}
