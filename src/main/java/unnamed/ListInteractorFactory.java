/*
 * Produces the TransformedSearchLoader for FeedItem2 items, TimelineParam parameters and
 * FollowingListResult results through PresenterModule.createListInteractor. create stores the
 * module and three providers. get() resolves the data source and both schedulers and hands them
 * over, so each call builds a new loader. Its type matches the interactor that
 * ListRefreshPresenterFactory consumes.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ListInteractorFactory implements Factory<TransformedSearchLoader<FeedItem2, TimelineParam, FollowingListResult>> {
  private final PresenterModule module;

  /**
   * Same FollowingListDataSource type that ControllerFactory and ListPresenterFactory use.
   */
  private final Provider<FollowingListDataSource> listModelProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public ListInteractorFactory(
      PresenterModule module,
      Provider<FollowingListDataSource> listModelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.listModelProvider = listModelProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public TransformedSearchLoader<FeedItem2, TimelineParam, FollowingListResult> get() {
    return provideInstance(module, listModelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static TransformedSearchLoader<FeedItem2, TimelineParam, FollowingListResult> provideInstance(
      PresenterModule module,
      Provider<FollowingListDataSource> listModelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // Resolves the providers in order: data source, io scheduler, main scheduler.
    return provideListInteractor(
        module, listModelProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  /**
   * Creation resolves nothing; only get() calls the providers.
   */
  public static ListInteractorFactory create(
      PresenterModule module,
      Provider<FollowingListDataSource> listModelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new ListInteractorFactory(
        module, listModelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * The module passes these three values straight into the TransformedSearchLoader constructor in
   * the same order.
   */
  public static TransformedSearchLoader<FeedItem2, TimelineParam, FollowingListResult> provideListInteractor(
      PresenterModule instance,
      FollowingListDataSource model,
      Scheduler ioScheduler,
      Scheduler mainScheduler) {
    // The loader goes through Preconditions.checkNotNull with the no-null message.
    return Preconditions.checkNotNull(
        instance.createListInteractor(model, ioScheduler, mainScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
