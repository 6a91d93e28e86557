package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new presenter per call.
 */
public final class ChannelPresenter_Factory implements eub<ChannelPresenter> {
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

  public ChannelPresenter_Factory(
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

  public ChannelPresenter create() {
    return provide(modelProvider, schedulerProvider, observerSchedulerProvider, transformersProvider);
  }

  public static ChannelPresenter provide(
      eui<ChannelModel> modelProvider,
      eui<Scheduler> schedulerProvider,
      eui<Scheduler> observerSchedulerProvider,
      eui<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
          transformersProvider) {
    // The presenter is not fully set up until the transformers are injected on the next line.
    ChannelPresenter instance =
        new ChannelPresenter(modelProvider.d(), schedulerProvider.d(), observerSchedulerProvider.d());
    ChannelPresenter_MembersInjector.injectTransformers(instance, transformersProvider.d());
    return instance;
  }

  public static ChannelPresenter_Factory newInstance(
      eui<ChannelModel> modelProvider,
      eui<Scheduler> schedulerProvider,
      eui<Scheduler> observerSchedulerProvider,
      eui<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>>
          transformersProvider) {
    return new ChannelPresenter_Factory(
        modelProvider, schedulerProvider, observerSchedulerProvider, transformersProvider);
  }
}
