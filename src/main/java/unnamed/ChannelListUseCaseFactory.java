package unnamed;

import io.reactivex.Scheduler;

/**
 * Makes a new ChannelListUseCase on every provide() and reads each provider again each time.
 */
public final class ChannelListUseCaseFactory implements Factory<ChannelListUseCase> {
  private final InstanceProvider<ChannelListFetcher> fetcherProvider;

  private final InstanceProvider<Scheduler> ioScheduler;

  private final InstanceProvider<Scheduler> mainScheduler;

  public ChannelListUseCaseFactory(
      InstanceProvider<ChannelListFetcher> fetcherProvider,
      InstanceProvider<Scheduler> ioScheduler,
      InstanceProvider<Scheduler> mainScheduler) {
    this.fetcherProvider = fetcherProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  @Override
  public ChannelListUseCase provide() {
    return provideInstance(fetcherProvider, ioScheduler, mainScheduler);
  }

  /**
   * The io scheduler goes to the ioScheduler parameter and the main scheduler to dispatcher, so
   * argument order must match the constructor.
   */
  public static ChannelListUseCase provideInstance(
      InstanceProvider<ChannelListFetcher> fetcherProvider,
      InstanceProvider<Scheduler> ioScheduler,
      InstanceProvider<Scheduler> mainScheduler) {
    return new ChannelListUseCase(
        fetcherProvider.get(), ioScheduler.get(), mainScheduler.get());
  }

  /**
   * create only stores the providers; nothing is built until provide().
   */
  public static ChannelListUseCaseFactory create(
      InstanceProvider<ChannelListFetcher> fetcherProvider,
      InstanceProvider<Scheduler> ioScheduler,
      InstanceProvider<Scheduler> mainScheduler) {
    return new ChannelListUseCaseFactory(fetcherProvider, ioScheduler, mainScheduler);
  }
}
