/*
 * Builds a FollowingListUseCase through PresenterModule.createController. create stores the module
 * and three providers. Each get() resolves the data source, the io scheduler and the main
 * scheduler from those providers and passes them to the module, so every call yields a new use
 * case.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<FollowingListUseCase> {
  private final PresenterModule module;

  private final Provider<FollowingListDataSource> listModelProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public ControllerFactory(
      PresenterModule module,
      Provider<FollowingListDataSource> listModelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.listModelProvider = listModelProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public FollowingListUseCase get() {
    return provideInstance(module, listModelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static FollowingListUseCase provideInstance(
      PresenterModule module,
      Provider<FollowingListDataSource> listModelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // Arguments are evaluated left to right, so the data source provider is queried before the two
    // scheduler providers.
    return provideController(
        module, listModelProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static ControllerFactory create(
      PresenterModule module,
      Provider<FollowingListDataSource> listModelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new ControllerFactory(
        module, listModelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Takes already-resolved values, so callers that hold the objects can skip the providers; a null
   * from createController raises NullPointerException.
   */
  public static FollowingListUseCase provideController(
      PresenterModule instance,
      FollowingListDataSource model,
      Scheduler ioScheduler,
      Scheduler mainScheduler) {
    // The use case goes through Preconditions.checkNotNull with the no-null message.
    return Preconditions.checkNotNull(
        instance.createController(model, ioScheduler, mainScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
