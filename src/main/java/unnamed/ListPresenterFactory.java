/*
 * Supplies the TransformedRequestLoader for FeedItem2, TimelineParam and FollowingListResult
 * through PresenterModule.createListPresenter. create stores the module, the data source provider
 * and both scheduler providers. Each get() resolves them and passes them to the module, which
 * returns a new loader. ListRefreshPresenterFactory takes this exact type as its presenter
 * provider.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ListPresenterFactory implements Factory<TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult>> {
  private final PresenterModule module;

  /**
   * Shares its FollowingListDataSource type with ListInteractorFactory, which builds the paired
   * search loader.
   */
  private final Provider<FollowingListDataSource> listModelProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public ListPresenterFactory(
      PresenterModule module,
      Provider<FollowingListDataSource> listModelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.listModelProvider = listModelProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult> get() {
    return provideInstance(module, listModelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult> provideInstance(
      PresenterModule module,
      Provider<FollowingListDataSource> listModelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // Providers are queried left to right: data source first, then io scheduler, then main
    // scheduler.
    return provideListPresenter(
        module, listModelProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  /**
   * Nothing is resolved at creation.
   */
  public static ListPresenterFactory create(
      PresenterModule module,
      Provider<FollowingListDataSource> listModelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new ListPresenterFactory(
        module, listModelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Accepts resolved values directly; the module forwards them unchanged to the
   * TransformedRequestLoader constructor.
   */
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
