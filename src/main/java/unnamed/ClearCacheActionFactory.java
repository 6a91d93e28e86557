/*
 * Dagger factory that builds a new ClearCacheAction on each get, going through createInstance and
 * newInstance, from the list manager provider and a single scheduler provider.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ClearCacheActionFactory implements Factory<ClearCacheAction> {
  private final Provider<CardListManager> docManagerProvider;

  private final Provider<Scheduler> schedulerProvider;

  @Override
  public ClearCacheAction get() {
    return createInstance();
  }

  public ClearCacheActionFactory(Provider<CardListManager> docManagerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.docManagerProvider = docManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public ClearCacheAction createInstance() {
    return newInstance(docManagerProvider, schedulerProvider);
  }

  public static ClearCacheAction newInstance(Provider<CardListManager> docManagerProvider,
      Provider<Scheduler> schedulerProvider) {
    // The same scheduler provider is called twice, once for the subscribe scheduler and once for
    // the observe scheduler, so both come from one binding.
    return new ClearCacheAction(docManagerProvider.get(), schedulerProvider.get(), schedulerProvider.get());
  }

  public static ClearCacheActionFactory create(Provider<CardListManager> docManagerProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ClearCacheActionFactory(docManagerProvider, schedulerProvider);
  }
}
