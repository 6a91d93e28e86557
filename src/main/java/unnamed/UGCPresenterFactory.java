/*
 * Builds a new UGCPresenter on every get() from six inputs: the refresh and reset state actions,
 * the list, joke-list and state presenters, and a LifecycleOwner. create only stores the
 * providers. provideUGCPresenter builds a presenter straight from providers without a factory
 * instance. Nothing is cached here, so whether separate presenters share these inputs depends on
 * how the caller scopes the six providers.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UGCPresenterFactory implements Factory<UGCPresenter> {
  private final Provider<RefreshStateAction> refreshStateActionProvider;

  private final Provider<ResetStateAction> resetStateActionProvider;

  private final Provider<TransformingListPresenter> listPresenterProvider;

  private final Provider<TransformingJokeListPresenter> jokeListPresenterProvider;

  private final Provider<TransformingStatePresenter> statePresenterProvider;

  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  public UGCPresenterFactory(Provider<RefreshStateAction> refreshStateActionProvider, Provider<ResetStateAction> resetStateActionProvider, Provider<TransformingListPresenter> listPresenterProvider, Provider<TransformingJokeListPresenter> jokeListPresenterProvider, Provider<TransformingStatePresenter> statePresenterProvider, Provider<LifecycleOwner> lifecycleOwnerProvider) {
    this.refreshStateActionProvider = refreshStateActionProvider;
    this.resetStateActionProvider = resetStateActionProvider;
    this.listPresenterProvider = listPresenterProvider;
    this.jokeListPresenterProvider = jokeListPresenterProvider;
    this.statePresenterProvider = statePresenterProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public UGCPresenter get() {
    return provideUGCPresenter(refreshStateActionProvider, resetStateActionProvider, listPresenterProvider, jokeListPresenterProvider, statePresenterProvider, lifecycleOwnerProvider);
  }

  public static UGCPresenter provideUGCPresenter(Provider<RefreshStateAction> refreshStateActionProvider, Provider<ResetStateAction> resetStateActionProvider, Provider<TransformingListPresenter> listPresenterProvider, Provider<TransformingJokeListPresenter> jokeListPresenterProvider, Provider<TransformingStatePresenter> statePresenterProvider, Provider<LifecycleOwner> lifecycleOwnerProvider) {
    // The six providers are read in constructor argument order, and all six are read on every
    // call. If a provider is an uncached factory, each presenter gets its own instance of that
    // input, for example its own RefreshStateAction.
    return new UGCPresenter(refreshStateActionProvider.get(), resetStateActionProvider.get(), listPresenterProvider.get(), jokeListPresenterProvider.get(), statePresenterProvider.get(), lifecycleOwnerProvider.get());
  }

  public static UGCPresenterFactory create(Provider<RefreshStateAction> refreshStateActionProvider, Provider<ResetStateAction> resetStateActionProvider, Provider<TransformingListPresenter> listPresenterProvider, Provider<TransformingJokeListPresenter> jokeListPresenterProvider, Provider<TransformingStatePresenter> statePresenterProvider, Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new UGCPresenterFactory(refreshStateActionProvider, resetStateActionProvider, listPresenterProvider, jokeListPresenterProvider, statePresenterProvider, lifecycleOwnerProvider);
  }
}
