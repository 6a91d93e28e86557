/*
 * Dagger factory that builds a new UnCertainLocalChannelPresenter on each get(), handing it a
 * CityResetUseCase resolved from the stored provider at that moment.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UnCertainLocalChannelPresenter_Factory implements Factory<UnCertainLocalChannelPresenter> {
  /**
   * Stored unresolved; the use case is fetched only when a presenter is built.
   */
  private final Provider<CityResetUseCase> cityResetUseCaseProvider;

  @Override
  public UnCertainLocalChannelPresenter get() {
    // get() delegates to createPresenter, so every call yields a new presenter.
    return createPresenter();
  }

  public UnCertainLocalChannelPresenter_Factory(
          Provider<CityResetUseCase> cityResetUseCaseProvider) {
    this.cityResetUseCaseProvider = cityResetUseCaseProvider;
  }

  public UnCertainLocalChannelPresenter createPresenter() {
    return newPresenter(cityResetUseCaseProvider);
  }

  /**
   * get() is called on cityResetUseCaseProvider once per presenter.
   */
  public static UnCertainLocalChannelPresenter newPresenter(Provider<CityResetUseCase> cityResetUseCaseProvider) {
    return new UnCertainLocalChannelPresenter(cityResetUseCaseProvider.get());
  }

  /**
   * Builds a factory, not a presenter.
   */
  public static UnCertainLocalChannelPresenter_Factory create(
          Provider<CityResetUseCase> cityResetUseCaseProvider) {
    return new UnCertainLocalChannelPresenter_Factory(cityResetUseCaseProvider);
  }
}
