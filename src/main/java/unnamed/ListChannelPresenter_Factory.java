package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new presenter per call. The two scheduler sources share a type, so their order is not
 * checked by the compiler.
 */
public final class ListChannelPresenter_Factory implements eub<ListChannelPresenter> {
  private final eui<ChannelModel> modelProvider;

  private final eui<Scheduler> schedulerProvider;

  private final eui<Scheduler> observerSchedulerProvider;

  private final eui<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
      transformersProvider;

  @Override
  public Object d() {
    return create();
  }

  public ListChannelPresenter_Factory(
      eui<ChannelModel> modelProvider,
      eui<Scheduler> schedulerProvider,
      eui<Scheduler> observerSchedulerProvider,
      eui<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
          transformersProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public ListChannelPresenter create() {
    return provide(modelProvider, schedulerProvider, observerSchedulerProvider, transformersProvider);
  }

  public static ListChannelPresenter provide(
      eui<ChannelModel> modelProvider,
      eui<Scheduler> schedulerProvider,
      eui<Scheduler> observerSchedulerProvider,
      eui<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
          transformersProvider) {
    // First scheduler is subScheduler, second is obsScheduler.
    ListChannelPresenter instance =
        new ListChannelPresenter(modelProvider.d(), schedulerProvider.d(), observerSchedulerProvider.d());
    // The presenter is not fully set up until the transformers are injected.
    ListChannelPresenter_MembersInjector.injectTransformers(instance, transformersProvider.d());
    return instance;
  }

  public static ListChannelPresenter_Factory newInstance(
      eui<ChannelModel> modelProvider,
      eui<Scheduler> schedulerProvider,
      eui<Scheduler> observerSchedulerProvider,
      eui<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
          transformersProvider) {
    return new ListChannelPresenter_Factory(
        modelProvider, schedulerProvider, observerSchedulerProvider, transformersProvider);
  }
}
