/*
 * Dagger factory that builds a ChannelRefreshPresenter on each get() from a model, a subscribe
 * scheduler and an observe scheduler, then injects the transformer set before returning it.
 * Construction and injection happen together in provide, so callers always receive a presenter
 * that already has its transformers.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelRefreshPresenter_Factory implements Factory<ChannelRefreshPresenter> {
  private final Provider<ChannelModel> modelProvider;

  /**
   * Scheduler given to the presenter as its subscribe scheduler.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Same type as schedulerProvider, so swapping the two still compiles but reverses the subscribe
   * and observe schedulers.
   */
  private final Provider<Scheduler> observerSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
      transformersProvider;

  @Override
  public ChannelRefreshPresenter get() {
    return create();
  }

  /**
   * Only stores the four providers; none is resolved here.
   */
  public ChannelRefreshPresenter_Factory(
      Provider<ChannelModel> modelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observerSchedulerProvider,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
          transformersProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public ChannelRefreshPresenter create() {
    return provide(modelProvider, schedulerProvider, observerSchedulerProvider, transformersProvider);
  }

  /**
   * get() is called on each provider once per presenter.
   */
  public static ChannelRefreshPresenter provide(
      Provider<ChannelModel> modelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observerSchedulerProvider,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
          transformersProvider) {
    ChannelRefreshPresenter instance =
        new ChannelRefreshPresenter(modelProvider.get(), schedulerProvider.get(), observerSchedulerProvider.get());
    // The transformer set is injected through PresenterMembersInjector after the constructor has
    // run.
    PresenterMembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  /**
   * Returns a factory, not a presenter.
   */
  public static ChannelRefreshPresenter_Factory newInstance(
      Provider<ChannelModel> modelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observerSchedulerProvider,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
          transformersProvider) {
    return new ChannelRefreshPresenter_Factory(
        modelProvider, schedulerProvider, observerSchedulerProvider, transformersProvider);
  }
}
