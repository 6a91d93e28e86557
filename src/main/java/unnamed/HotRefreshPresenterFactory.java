package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;

/**
 * Builds a new HotRefreshPresenter on every get(). presenterProvider supplies an
 * ItemStatePresenter and cacheProvider supplies a ListPresenter.
 */
public final class HotRefreshPresenterFactory implements Factory<HotRefreshPresenter> {
  private final InstanceProvider<ItemStatePresenter> presenterProvider;

  private final InstanceProvider<ListPresenter2> listPresenterProvider;

  private final InstanceProvider<ListPresenter> cacheProvider;

  private final InstanceProvider<HotListPresenter> hotListPresenterProvider;

  public HotRefreshPresenterFactory(
      InstanceProvider<ItemStatePresenter> presenterProvider,
      InstanceProvider<ListPresenter2> listPresenterProvider,
      InstanceProvider<ListPresenter> cacheProvider,
      InstanceProvider<HotListPresenter> hotListPresenterProvider) {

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
    return newInstance(presenterProvider,listPresenterProvider,cacheProvider,hotListPresenterProvider);
  }

  public static HotRefreshPresenter newInstance(InstanceProvider<ItemStatePresenter> presenterProvider,
      InstanceProvider<ListPresenter2> listPresenterProvider,
      InstanceProvider<ListPresenter> cacheProvider,
      InstanceProvider<HotListPresenter> hotListPresenterProvider) {
    // The four argument types are distinct, so reordering is a compile error rather than a silent
    // swap.
    return new HotRefreshPresenter(
        presenterProvider.get(),
        listPresenterProvider.get(),
        cacheProvider.get(),
        hotListPresenterProvider.get());
  }

  public static HotRefreshPresenterFactory create(
      InstanceProvider<ItemStatePresenter> presenterProvider,
      InstanceProvider<ListPresenter2> listPresenterProvider,
      InstanceProvider<ListPresenter> cacheProvider,
      InstanceProvider<HotListPresenter> hotListPresenterProvider) {

    return new HotRefreshPresenterFactory(
        presenterProvider,
        listPresenterProvider,
        cacheProvider,
        hotListPresenterProvider);
  }
}
