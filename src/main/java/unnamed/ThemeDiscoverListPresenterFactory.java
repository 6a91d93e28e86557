/*
 * Dagger factory that builds a new ThemeDiscoverListPresenter on each get() from four providers:
 * the list arguments, the refresh presenter and two state actions. Nothing is cached here, so any
 * sharing of instances depends on how the supplied providers were wrapped.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThemeDiscoverListPresenterFactory implements Factory<ThemeDiscoverListPresenter> {
  private final Provider<DiscoverListArgs> argsProvider;

  private final Provider<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider;

  /**
   * dataProvider supplies the RefreshStateAction and repositoryProvider the ResetStateAction,
   * passed third and fourth to the presenter.
   */
  private final Provider<RefreshStateAction> dataProvider;

  private final Provider<ResetStateAction> repositoryProvider;

  public ThemeDiscoverListPresenterFactory(Provider<DiscoverListArgs> argsProvider,
      Provider<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider,
      Provider<RefreshStateAction> dataProvider,
      Provider<ResetStateAction> repositoryProvider) {
    this.argsProvider = argsProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override 
  public ThemeDiscoverListPresenter get() {
    return newInstance(argsProvider, refreshPresenterProvider, dataProvider, repositoryProvider);
  }

  public static ThemeDiscoverListPresenterFactory create(Provider<DiscoverListArgs> argsProvider, Provider<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider, Provider<RefreshStateAction> dataProvider, Provider<ResetStateAction> repositoryProvider) {
    return new ThemeDiscoverListPresenterFactory(argsProvider, refreshPresenterProvider, dataProvider, repositoryProvider);
  }

  /**
   * Proxies {@link ThemeDiscoverListPresenter#ThemeDiscoverListPresenter(DiscoverListArgs, ThemeDiscoverListRefreshPresenter, RefreshStateAction, ResetStateAction)}.
   */
  public static ThemeDiscoverListPresenter newInstance(Provider<DiscoverListArgs> argsProvider, Provider<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider, Provider<RefreshStateAction> dataProvider, Provider<ResetStateAction> repositoryProvider) {
    // Each provider is resolved at call time and passed in constructor order: args, refresh
    // presenter, RefreshStateAction, ResetStateAction; all four types differ, so a wrong order
    // fails to compile.
    return new ThemeDiscoverListPresenter(argsProvider.get(), refreshPresenterProvider.get(), dataProvider.get(), repositoryProvider.get());
  }
}
