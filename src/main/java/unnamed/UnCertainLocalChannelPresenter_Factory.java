package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;

/**
 * Builds a new presenter on every call and caches nothing.
 */
public final class UnCertainLocalChannelPresenter_Factory implements eub<UnCertainLocalChannelPresenter> {
  private final eui<CityResetUseCase> contextProvider;

  @Override
  public Object d() {
    return createPresenter();
  }

  public UnCertainLocalChannelPresenter_Factory(
          eui<CityResetUseCase> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public UnCertainLocalChannelPresenter createPresenter() {
    return newPresenter(contextProvider);
  }

  /**
   * Despite its name, contextProvider supplies the CityResetUseCase; d() is called on it once per
   * presenter.
   */
  public static UnCertainLocalChannelPresenter newPresenter(eui<CityResetUseCase> contextProvider) {
    return new UnCertainLocalChannelPresenter(contextProvider.d());
  }

  public static UnCertainLocalChannelPresenter_Factory create(
          eui<CityResetUseCase> contextProvider) {
    return new UnCertainLocalChannelPresenter_Factory(contextProvider);
  }
}
