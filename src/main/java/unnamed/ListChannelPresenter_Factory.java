/*
 * Dagger factory that builds a ListChannelPresenter on each get() from a model, a subscribe
 * scheduler and an observe scheduler, then injects its set of PagedItemList transformers through
 * ListChannelPresenter_MembersInjector. Construction and injection happen together in provide, so
 * callers always receive a presenter that already has its transformers.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ListChannelPresenter_Factory implements Factory<ListChannelPresenter> {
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

  private final Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
      transformersProvider;

  @Override
  public ListChannelPresenter get() {
    return create();
  }

  /**
   * Only stores the four providers; none is resolved here.
   */
  public ListChannelPresenter_Factory(
      Provider<ChannelModel> modelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observerSchedulerProvider,
      Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
          transformersProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public ListChannelPresenter create() {
    return provide(modelProvider, schedulerProvider, observerSchedulerProvider, transformersProvider);
  }

  /**
   * get() is called on each provider once per presenter.
   */
  public static ListChannelPresenter provide(
      Provider<ChannelModel> modelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observerSchedulerProvider,
      Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
          transformersProvider) {
    ListChannelPresenter instance =
        new ListChannelPresenter(modelProvider.get(), schedulerProvider.get(), observerSchedulerProvider.get());
    // Setter injection runs after the constructor has finished.
    ListChannelPresenter_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  /**
   * Returns a factory, not a presenter.
   */
  public static ListChannelPresenter_Factory newInstance(
      Provider<ChannelModel> modelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observerSchedulerProvider,
      Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>>
          transformersProvider) {
    return new ListChannelPresenter_Factory(
        modelProvider, schedulerProvider, observerSchedulerProvider, transformersProvider);
  }
}
