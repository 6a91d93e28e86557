/*
 * A Dagger Factory for ResetStateAction. Each get() resolves the data source and one scheduler
 * from their providers and passes them to the module's provideFeedPresenter. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException. The static create and helper methods
 * repeat these steps without holding state.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ResetStateActionFactory implements Factory<ResetStateAction> {
  private final VideoImmerseModule module;

  private final Provider<ImmersiveVideoDataSource> dataSourceProvider;

  /**
   * A single scheduler, passed unchanged to the module.
   */
  private final Provider<Scheduler> schedulerProvider;

  public ResetStateActionFactory(VideoImmerseModule module, Provider<ImmersiveVideoDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ResetStateAction get() {
    return createResetStateAction();
  }

  public ResetStateAction createResetStateAction() {
    return createResetStateActionFromProviders(module, dataSourceProvider, schedulerProvider);
  }

  public static ResetStateAction createResetStateActionFromProviders(VideoImmerseModule module,
      Provider<ImmersiveVideoDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
    // Both providers are resolved on every call.
    return provideResetStateAction(module, dataSourceProvider.get(), schedulerProvider.get());
  }

  public static ResetStateActionFactory create(VideoImmerseModule module,
      Provider<ImmersiveVideoDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
    return new ResetStateActionFactory(module, dataSourceProvider, schedulerProvider);
  }

  /**
   * Rejects a null from provideFeedPresenter with a NullPointerException.
   */
  public static ResetStateAction provideResetStateAction(VideoImmerseModule instance,
      ImmersiveVideoDataSource dataSource, Scheduler scheduler) {
    return Preconditions.checkNotNull(instance.provideFeedPresenter(dataSource, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
