package unnamed;

import io.reactivex.Scheduler;

public final class ClearCacheActionFactory implements Factory<ClearCacheAction> {
  private final InstanceProvider<CardListManager> docManagerProvider;

  private final InstanceProvider<Scheduler> schedulerProvider;

  /**
   * Builds a new action on every call. The providers are read at that moment, not when the factory
   * is created.
   */
  @Override
  public ClearCacheAction get() {
    return createInstance();
  }

  public ClearCacheActionFactory(InstanceProvider<CardListManager> docManagerProvider,
      InstanceProvider<Scheduler> schedulerProvider) {
    this.docManagerProvider = docManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public ClearCacheAction createInstance() {
    return newInstance(docManagerProvider, schedulerProvider);
  }

  public static ClearCacheAction newInstance(InstanceProvider<CardListManager> docManagerProvider,
      InstanceProvider<Scheduler> schedulerProvider) {
    // One provider supplies both schedulers and is read twice. If it returns a new instance each
    // time, the subscribe and observe schedulers are different objects.
    return new ClearCacheAction(docManagerProvider.get(), schedulerProvider.get(), schedulerProvider.get());
  }

  /**
   * Only wraps the providers; no action is built until get or createInstance is called.
   */
  public static ClearCacheActionFactory create(InstanceProvider<CardListManager> docManagerProvider,
      InstanceProvider<Scheduler> schedulerProvider) {
    return new ClearCacheActionFactory(docManagerProvider, schedulerProvider);
  }
}
