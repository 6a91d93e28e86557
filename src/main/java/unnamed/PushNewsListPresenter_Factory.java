package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PushNewsListPresenter on every get(); nothing is cached here.
 */
public final class PushNewsListPresenter_Factory implements Factory<PushNewsListPresenter> {
  private final Provider<PushNewsArgs> argsProvider;

  private final Provider<PushNewsListRefreshPresenter> refreshPresenterProvider;

  private final Provider<ViewStyle2> refreshStateActionProvider;

  private final Provider<DataSource2> resetStateActionProvider;

  public PushNewsListPresenter_Factory(
      Provider<PushNewsArgs> argsProvider,
      Provider<PushNewsListRefreshPresenter> refreshPresenterProvider,
      Provider<ViewStyle2> refreshStateActionProvider,
      Provider<DataSource2> resetStateActionProvider) {
    this.argsProvider = argsProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.refreshStateActionProvider = refreshStateActionProvider;
    this.resetStateActionProvider = resetStateActionProvider;
  }

  @Override
  public PushNewsListPresenter get() {
    return provideInstance(argsProvider, refreshPresenterProvider, refreshStateActionProvider, resetStateActionProvider);
  }

  public static PushNewsListPresenter provideInstance(
      Provider<PushNewsArgs> argsProvider,
      Provider<PushNewsListRefreshPresenter> refreshPresenterProvider,
      Provider<ViewStyle2> refreshStateActionProvider,
      Provider<DataSource2> resetStateActionProvider) {
    return new PushNewsListPresenter(
        argsProvider.get(),
        refreshPresenterProvider.get(),
        refreshStateActionProvider.get(),
        resetStateActionProvider.get());
  }

  public static PushNewsListPresenter_Factory create(
      Provider<PushNewsArgs> argsProvider,
      Provider<PushNewsListRefreshPresenter> refreshPresenterProvider,
      Provider<ViewStyle2> refreshStateActionProvider,
      Provider<DataSource2> resetStateActionProvider) {
    return new PushNewsListPresenter_Factory(
        argsProvider, refreshPresenterProvider, refreshStateActionProvider, resetStateActionProvider);
  }
}
