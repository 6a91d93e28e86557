/*
 * Builds a FollowingUseCase through PresenterModule.createFeedPresenter from a RelationDataSource,
 * two schedulers and the ContextualRequest. Each get() resolves all four providers and hands the
 * values to the module. The module attaches a CachedListTransformer made from the config's name
 * before returning.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class FeedPresenterFactory implements Factory<FollowingUseCase> {
  private final PresenterModule module;

  private final Provider<RelationDataSource> modelProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * Must yield a non-null config. createFeedPresenter reads config.name, so a null here fails with
   * NullPointerException inside the module, before the checkNotNull step.
   */
  private final Provider<ContextualRequest> configProvider;

  public FeedPresenterFactory(
      PresenterModule module,
      Provider<RelationDataSource> modelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<ContextualRequest> configProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.configProvider = configProvider;
  }

  public FollowingUseCase get() {
    return provideInstance(module, modelProvider, ioSchedulerProvider, mainSchedulerProvider, configProvider);
  }

  public static FollowingUseCase provideInstance(
      PresenterModule module,
      Provider<RelationDataSource> modelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<ContextualRequest> configProvider) {
    // The four providers are queried in order: model, io scheduler, main scheduler, config.
    return provideFeedPresenter(
        module, modelProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get(), configProvider.get());
  }

  /**
   * Stores the providers only; none of them is called until get().
   */
  public static FeedPresenterFactory create(
      PresenterModule module,
      Provider<RelationDataSource> modelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<ContextualRequest> configProvider) {
    return new FeedPresenterFactory(
        module, modelProvider, ioSchedulerProvider, mainSchedulerProvider, configProvider);
  }

  /**
   * Accepts resolved arguments directly; config comes last, after the two schedulers, matching
   * createFeedPresenter's parameter order.
   */
  public static FollowingUseCase provideFeedPresenter(
      PresenterModule instance,
      RelationDataSource model,
      Scheduler ioScheduler,
      Scheduler mainScheduler,
      ContextualRequest config) {
    // The use case goes through Preconditions.checkNotNull with the no-null message.
    return Preconditions.checkNotNull(
        instance.createFeedPresenter(model, ioScheduler, mainScheduler, config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
