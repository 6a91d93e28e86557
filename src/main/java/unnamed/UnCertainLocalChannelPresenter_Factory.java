package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new presenter on every call and caches nothing.
 */
public final class UnCertainLocalChannelPresenter_Factory implements Factory<UnCertainLocalChannelPresenter> {
  private final Provider<CityResetUseCase> contextProvider;

  @Override
  public UnCertainLocalChannelPresenter get() {
    return createPresenter();
  }

  public UnCertainLocalChannelPresenter_Factory(
          Provider<CityResetUseCase> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public UnCertainLocalChannelPresenter createPresenter() {
    return newPresenter(contextProvider);
  }

  /**
   * Despite its name, contextProvider supplies the CityResetUseCase; get() is called on it once per
   * presenter.
   */
  public static UnCertainLocalChannelPresenter newPresenter(Provider<CityResetUseCase> contextProvider) {
    return new UnCertainLocalChannelPresenter(contextProvider.get());
  }

  public static UnCertainLocalChannelPresenter_Factory create(
          Provider<CityResetUseCase> contextProvider) {
    return new UnCertainLocalChannelPresenter_Factory(contextProvider);
  }
}
