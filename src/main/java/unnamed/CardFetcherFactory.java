/*
 * A Dagger Factory that builds a CardFetcher from a VideoImmerseModule. Each get() pulls the data
 * source and both schedulers from their providers and passes them to the module's
 * provideDetailPresenter. A null result makes Preconditions.checkNotNull throw a
 * NullPointerException with the message shown. The static methods let the same creation run
 * without an instance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CardFetcherFactory implements Factory<CardFetcher> {
  private final VideoImmerseModule module;

  /**
   * Read on every get(), so whether instances are shared depends on these providers.
   */
  private final Provider<ImmersiveVideoDataSource> dataSourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public CardFetcherFactory(VideoImmerseModule module,
      Provider<ImmersiveVideoDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public CardFetcher get() {
    return createCardFetcher();
  }

  public CardFetcher createCardFetcher() {
    return createCardFetcherFromProviders(module, dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static CardFetcher createCardFetcherFromProviders(VideoImmerseModule module,
      Provider<ImmersiveVideoDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Resolves all three providers on each call; nothing is cached in between.
    return provideCardFetcher(module, dataSourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static CardFetcherFactory create(VideoImmerseModule module,
      Provider<ImmersiveVideoDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new CardFetcherFactory(module, dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * A null from the module throws a NullPointerException instead of being injected.
   */
  public static CardFetcher provideCardFetcher(VideoImmerseModule instance,
      ImmersiveVideoDataSource dataSource, Scheduler ioScheduler, Scheduler uiScheduler) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(dataSource, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
