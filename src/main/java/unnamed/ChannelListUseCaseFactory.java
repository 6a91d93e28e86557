/*
 * Keeps three providers. get() passes them to the static provideInstance, which reads each one and
 * calls the package-private ChannelListUseCase constructor, reachable here because both classes
 * share a package.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Makes a new ChannelListUseCase on every get() and reads each provider again each time.
 */
public final class ChannelListUseCaseFactory implements Factory<ChannelListUseCase> {
  private final Provider<ChannelListFetcher> fetcherProvider;

  private final Provider<Scheduler> ioScheduler;

  /**
   * Supplies the dispatcher argument of ChannelListUseCase.
   */
  private final Provider<Scheduler> mainScheduler;

  public ChannelListUseCaseFactory(
      Provider<ChannelListFetcher> fetcherProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.fetcherProvider = fetcherProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  @Override
  public ChannelListUseCase get() {
    return provideInstance(fetcherProvider, ioScheduler, mainScheduler);
  }

  public static ChannelListUseCase provideInstance(
      Provider<ChannelListFetcher> fetcherProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    // Providers are read in argument order: fetcher, io scheduler, then main scheduler. Whether
    // each call gives a new or a shared object is up to the provider.
    return new ChannelListUseCase(
        fetcherProvider.get(), ioScheduler.get(), mainScheduler.get());
  }

  /**
   * create only stores the providers; nothing is built until get().
   */
  public static ChannelListUseCaseFactory create(
      Provider<ChannelListFetcher> fetcherProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    return new ChannelListUseCaseFactory(fetcherProvider, ioScheduler, mainScheduler);
  }
}
