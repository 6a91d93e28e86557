/*
 * Dagger factory for IsUserBlockedUseCase. Each get() resolves a RelationDataSource and two
 * Schedulers and lets ListModule.createDetailController build the use case; the factory holds no
 * built instance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SenaryServiceFactory implements Factory<IsUserBlockedUseCase> {
  private final ListModule module;
  private final Provider<RelationDataSource> dataProvider;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public SenaryServiceFactory(ListModule module, Provider<RelationDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  /**
   * Forwards to provideFromProviders with the stored providers.
   */
  public IsUserBlockedUseCase get() {
    return provideFromProviders(this.module, this.dataProvider, this.ioScheduler, this.mainScheduler);
  }

  /**
   * Arguments resolve left to right: data source first, then the io and main schedulers.
   */
  public static IsUserBlockedUseCase provideFromProviders(ListModule module, Provider<RelationDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return provideSenaryService(module, dataProvider.get(), ioScheduler.get(), mainScheduler.get());
  }

  /**
   * Static entry that stores the providers without calling them.
   */
  public static SenaryServiceFactory create(ListModule module, Provider<RelationDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return new SenaryServiceFactory(module, dataProvider, ioScheduler, mainScheduler);
  }

  /**
   * A null from createDetailController is turned by checkNotNull into a NullPointerException with
   * this message.
   */
  public static IsUserBlockedUseCase provideSenaryService(ListModule module, RelationDataSource dataSource, Scheduler ioScheduler, Scheduler mainScheduler) {
    return Preconditions.checkNotNull(module.createDetailController(dataSource, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
