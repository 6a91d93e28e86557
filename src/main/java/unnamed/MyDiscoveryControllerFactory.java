/*
 * Dagger factory that creates a new MyDiscoveryController on each get() from a use case and two
 * schedulers, resolving all three providers only at call time.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class MyDiscoveryControllerFactory implements Factory<MyDiscoveryController> {
  private final Provider<MyDiscoveryUseCase> useCaseProvider;

  private final Provider<Scheduler> mainScheduler;

  private final Provider<Scheduler> ioScheduler;

  public MyDiscoveryControllerFactory(Provider<MyDiscoveryUseCase> useCaseProvider,
      Provider<Scheduler> mainScheduler, Provider<Scheduler> ioScheduler) {
    this.useCaseProvider = useCaseProvider;
    this.mainScheduler = mainScheduler;
    this.ioScheduler = ioScheduler;
  }

  @Override 
  public MyDiscoveryController get() {
    return newInstance(useCaseProvider, mainScheduler, ioScheduler);
  }

  public static MyDiscoveryControllerFactory create(Provider<MyDiscoveryUseCase> useCaseProvider, Provider<Scheduler> mainScheduler, Provider<Scheduler> ioScheduler) {
    return new MyDiscoveryControllerFactory(useCaseProvider, mainScheduler, ioScheduler);
  }

  /**
   * Proxies {@link MyDiscoveryController#MyDiscoveryController(MyDiscoveryUseCase, Scheduler, Scheduler)}.
   */
  public static MyDiscoveryController newInstance(Provider<MyDiscoveryUseCase> useCaseProvider, Provider<Scheduler> mainScheduler, Provider<Scheduler> ioScheduler) {
    // Arguments are positional and both schedulers have the type Provider<Scheduler>, so swapping
    // them here or in create() would still compile and hand each scheduler the other's role.
    return new MyDiscoveryController(useCaseProvider.get(), mainScheduler.get(), ioScheduler.get());
  }
}
