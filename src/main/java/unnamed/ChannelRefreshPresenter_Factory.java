package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new presenter per call.
 */
public final class ChannelRefreshPresenter_Factory implements eub<ChannelRefreshPresenter> {
  private final eui<ChannelModel> modelProvider;

  /**
   * Both scheduler sources share a type, so swapping them still compiles: the first goes to
   * subScheduler, the second to obsScheduler.
   */
  private final eui<Scheduler> schedulerProvider;

  private final eui<Scheduler> observerSchedulerProvider;

  private final eui<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
      transformersProvider;

  @Override
  public Object d() {
    return create();
  }

  public ChannelRefreshPresenter_Factory(
      eui<ChannelModel> modelProvider,
      eui<Scheduler> schedulerProvider,
      eui<Scheduler> observerSchedulerProvider,
      eui<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
          transformersProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public ChannelRefreshPresenter create() {
    return provide(modelProvider, schedulerProvider, observerSchedulerProvider, transformersProvider);
  }

  public static ChannelRefreshPresenter provide(
      eui<ChannelModel> modelProvider,
      eui<Scheduler> schedulerProvider,
      eui<Scheduler> observerSchedulerProvider,
      eui<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
          transformersProvider) {
    // The presenter is not fully set up until the transformers are injected below.
    ChannelRefreshPresenter instance =
        new ChannelRefreshPresenter(modelProvider.d(), schedulerProvider.d(), observerSchedulerProvider.d());
    // Transformers are set through PresenterMembersInjector rather than a class-specific injector.
    PresenterMembersInjector.injectTransformers(instance, transformersProvider.d());
    return instance;
  }

  public static ChannelRefreshPresenter_Factory newInstance(
      eui<ChannelModel> modelProvider,
      eui<Scheduler> schedulerProvider,
      eui<Scheduler> observerSchedulerProvider,
      eui<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
          transformersProvider) {
    return new ChannelRefreshPresenter_Factory(
        modelProvider, schedulerProvider, observerSchedulerProvider, transformersProvider);
  }
}
