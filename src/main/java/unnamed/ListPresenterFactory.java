package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Supplies the following-list TransformedRequestLoader from PresenterModule.createListPresenter.
 * It has the same inputs as ListInteractorFactory but produces the request loader, and a new one
 * on each get().
 */
public final class ListPresenterFactory implements eub<TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult>> {
  private final PresenterModule module;

  private final eui<FollowingListDataSource> listModelProvider;

  private final eui<Scheduler> ioSchedulerProvider;

  private final eui<Scheduler> mainSchedulerProvider;

  public ListPresenterFactory(
      PresenterModule module,
      eui<FollowingListDataSource> listModelProvider,
      eui<Scheduler> ioSchedulerProvider,
      eui<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.listModelProvider = listModelProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public Object d() {
    return get();
  }

  public TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult> get() {
    return provideInstance(module, listModelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult> provideInstance(
      PresenterModule module,
      eui<FollowingListDataSource> listModelProvider,
      eui<Scheduler> ioSchedulerProvider,
      eui<Scheduler> mainSchedulerProvider) {
    // Providers are read in parameter order: data source, IO scheduler, then main scheduler. The
    // two schedulers share a type, so swapping them would still compile.
    return provideListPresenter(
        module, listModelProvider.d(), ioSchedulerProvider.d(), mainSchedulerProvider.d());
  }

  public static ListPresenterFactory create(
      PresenterModule module,
      eui<FollowingListDataSource> listModelProvider,
      eui<Scheduler> ioSchedulerProvider,
      eui<Scheduler> mainSchedulerProvider) {
    return new ListPresenterFactory(
        module, listModelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult> provideListPresenter(
      PresenterModule instance,
      FollowingListDataSource model,
      Scheduler ioScheduler,
      Scheduler mainScheduler) {
    // The loader goes through Preconditions.checkNotNull with the no-null message.
    return Preconditions.checkNotNull(
        instance.createListPresenter(model, ioScheduler, mainScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
