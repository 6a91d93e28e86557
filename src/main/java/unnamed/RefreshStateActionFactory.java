/*
 * A Dagger Factory for RefreshStateAction. Each get() resolves the data source and a single
 * scheduler from their providers and passes them to the module's provideTopicPresenter. A null
 * result makes Preconditions.checkNotNull throw a NullPointerException. create and the static
 * helpers produce the same result without keeping any state of their own.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class RefreshStateActionFactory implements Factory<RefreshStateAction> {
  private final VideoImmerseModule module;

  private final Provider<ImmersiveVideoDataSource> dataSourceProvider;

  /**
   * Only one scheduler is passed to the module here.
   */
  private final Provider<Scheduler> schedulerProvider;

  public RefreshStateActionFactory(VideoImmerseModule module, Provider<ImmersiveVideoDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RefreshStateAction get() {
    return createRefreshStateAction();
  }

  public RefreshStateAction createRefreshStateAction() {
    return createRefreshStateActionFromProviders(module, dataSourceProvider, schedulerProvider);
  }

  public static RefreshStateAction createRefreshStateActionFromProviders(VideoImmerseModule module,
      Provider<ImmersiveVideoDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
    // Calls get() on each provider every time, so a fresh value is requested per invocation.
    return provideRefreshStateAction(module, dataSourceProvider.get(), schedulerProvider.get());
  }

  public static RefreshStateActionFactory create(VideoImmerseModule module,
      Provider<ImmersiveVideoDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
    return new RefreshStateActionFactory(module, dataSourceProvider, schedulerProvider);
  }

  /**
   * Rejects a null from provideTopicPresenter with a NullPointerException.
   */
  public static RefreshStateAction provideRefreshStateAction(VideoImmerseModule instance,
      ImmersiveVideoDataSource dataSource, Scheduler scheduler) {
    return Preconditions.checkNotNull(instance.provideTopicPresenter(dataSource, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
