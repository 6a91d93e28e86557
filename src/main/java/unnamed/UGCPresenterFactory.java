package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;

/**
 * Builds a UGCPresenter from six providers. Every get() creates a new presenter and calls each
 * provider's get() once, in constructor argument order.
 */
public final class UGCPresenterFactory implements Factory<UGCPresenter> {
  private final InstanceProvider<RefreshStateAction> refreshStateActionProvider;

  private final InstanceProvider<ResetStateAction> resetStateActionProvider;

  private final InstanceProvider<TransformingListPresenter> listPresenterProvider;

  private final InstanceProvider<TransformingJokeListPresenter> jokeListPresenterProvider;

  private final InstanceProvider<TransformingStatePresenter> statePresenterProvider;

  private final InstanceProvider<LifecycleOwner> lifecycleOwnerProvider;

  public UGCPresenterFactory(InstanceProvider<RefreshStateAction> refreshStateActionProvider, InstanceProvider<ResetStateAction> resetStateActionProvider, InstanceProvider<TransformingListPresenter> listPresenterProvider, InstanceProvider<TransformingJokeListPresenter> jokeListPresenterProvider, InstanceProvider<TransformingStatePresenter> statePresenterProvider, InstanceProvider<LifecycleOwner> lifecycleOwnerProvider) {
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

  public static UGCPresenter provideUGCPresenter(InstanceProvider<RefreshStateAction> refreshStateActionProvider, InstanceProvider<ResetStateAction> resetStateActionProvider, InstanceProvider<TransformingListPresenter> listPresenterProvider, InstanceProvider<TransformingJokeListPresenter> jokeListPresenterProvider, InstanceProvider<TransformingStatePresenter> statePresenterProvider, InstanceProvider<LifecycleOwner> lifecycleOwnerProvider) {
    // The argument order must match UGCPresenter's constructor: refresh action, reset action, list
    // presenter, joke list presenter, state presenter, lifecycle owner. Any provider's get() runs
    // each time here, not when the factory is made.
    return new UGCPresenter(refreshStateActionProvider.get(), resetStateActionProvider.get(), listPresenterProvider.get(), jokeListPresenterProvider.get(), statePresenterProvider.get(), lifecycleOwnerProvider.get());
  }

  /**
   * create() and the constructor only store the six providers, so no dependency is resolved until
   * get() is called.
   */
  public static UGCPresenterFactory create(InstanceProvider<RefreshStateAction> refreshStateActionProvider, InstanceProvider<ResetStateAction> resetStateActionProvider, InstanceProvider<TransformingListPresenter> listPresenterProvider, InstanceProvider<TransformingJokeListPresenter> jokeListPresenterProvider, InstanceProvider<TransformingStatePresenter> statePresenterProvider, InstanceProvider<LifecycleOwner> lifecycleOwnerProvider) {
    return new UGCPresenterFactory(refreshStateActionProvider, resetStateActionProvider, listPresenterProvider, jokeListPresenterProvider, statePresenterProvider, lifecycleOwnerProvider);
  }
}
