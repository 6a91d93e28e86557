/*
 * Dagger factory that builds a CardFetcher from a CardListManager provider and two scheduler
 * providers.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class CardFetcherFactory2 implements Factory<CardFetcher> {
  private final Provider<CardListManager> cardListManagerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public CardFetcherFactory2(Provider<CardListManager> cardListManagerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
    this.cardListManagerProvider = cardListManagerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public CardFetcher get() {  
    // Each get builds a new CardFetcher from fresh provider values, so no instance is cached here.
    return newInstance(cardListManagerProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static CardFetcher newInstance(Provider<CardListManager> cardListManagerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
    // Argument order matters: the io scheduler becomes the execution context and the main
    // scheduler the post-execution context.
    return new CardFetcher(cardListManagerProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static CardFetcherFactory2 create(Provider<CardListManager> cardListManagerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
   // create only stores the providers; none is queried until get.
   return new CardFetcherFactory2(cardListManagerProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
