package unnamed;

import io.reactivex.Scheduler;

/**
 * Holds providers, not instances, so nothing is resolved until get or newInstance runs.
 */
@SuppressWarnings("all")
public final class CardFetcherFactory2 implements Factory<CardFetcher> {
  private final InstanceProvider<CardListManager> paramProvider;

  private final InstanceProvider<Scheduler> ioSchedulerProvider;

  private final InstanceProvider<Scheduler> mainSchedulerProvider;

  public CardFetcherFactory2(InstanceProvider<CardListManager> paramProvider, InstanceProvider<Scheduler> ioSchedulerProvider, InstanceProvider<Scheduler> mainSchedulerProvider) {  
    this.paramProvider = paramProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public CardFetcher get() {  
    // Each call builds a new CardFetcher and reads all three providers again.
    return newInstance(paramProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static CardFetcher newInstance(InstanceProvider<CardListManager> paramProvider, InstanceProvider<Scheduler> ioSchedulerProvider, InstanceProvider<Scheduler> mainSchedulerProvider) {  
    // Argument order matches the constructor: list manager, then the execution scheduler, then the
    // post-execution scheduler.
    return new CardFetcher(paramProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static CardFetcherFactory2 create(InstanceProvider<CardListManager> paramProvider, InstanceProvider<Scheduler> ioSchedulerProvider, InstanceProvider<Scheduler> mainSchedulerProvider) {  
   return new CardFetcherFactory2(paramProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
