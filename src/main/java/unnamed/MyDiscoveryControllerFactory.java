package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a new MyDiscoveryController per get(), from a use case and two schedulers.
 */
public final class MyDiscoveryControllerFactory implements Factory<MyDiscoveryController> {
  private final InstanceProvider<MyDiscoveryUseCase> useCaseProvider;

  private final InstanceProvider<Scheduler> mainScheduler;

  private final InstanceProvider<Scheduler> ioScheduler;

  /**
   * The scheduler parameters keep their order: main first, then io, matching the controller
   * constructor.
   */
  public MyDiscoveryControllerFactory(InstanceProvider<MyDiscoveryUseCase> useCaseProvider,
      InstanceProvider<Scheduler> mainScheduler, InstanceProvider<Scheduler> ioScheduler) {
    this.useCaseProvider = useCaseProvider;
    this.mainScheduler = mainScheduler;
    this.ioScheduler = ioScheduler;
  }

  @Override 
  public MyDiscoveryController get() {
    return newInstance(useCaseProvider, mainScheduler, ioScheduler);
  }

  public static MyDiscoveryControllerFactory create(InstanceProvider<MyDiscoveryUseCase> useCaseProvider, InstanceProvider<Scheduler> mainScheduler, InstanceProvider<Scheduler> ioScheduler) {
    return new MyDiscoveryControllerFactory(useCaseProvider, mainScheduler, ioScheduler);
  }

  /**
   * Proxies {@link MyDiscoveryController#MyDiscoveryController(MyDiscoveryUseCase, Scheduler, Scheduler)}.
   */
  public static MyDiscoveryController newInstance(InstanceProvider<MyDiscoveryUseCase> useCaseProvider, InstanceProvider<Scheduler> mainScheduler, InstanceProvider<Scheduler> ioScheduler) {
    // Providers are resolved at call time, in the order use case, main, io.
    return new MyDiscoveryController(useCaseProvider.get(), mainScheduler.get(), ioScheduler.get());
  }
}
