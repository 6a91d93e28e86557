/*
 * Supplies IsFollowingUseCase instances to Dagger from a RelationDataSource and two Schedulers,
 * with ListModule.createItemViewModel doing the construction.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a IsFollowingUseCase through ListModule.createItemViewModel. Nothing is cached here: each
 * get() resolves all three providers again and asks the module anew.
 */
public final class QuinaryServiceFactory implements Factory<IsFollowingUseCase> {
  private final ListModule module;
  /**
   * Resolved for the RelationDataSource handed to the module.
   */
  private final Provider<RelationDataSource> dataProvider;
  /**
   * Supplies the first Scheduler argument; mainScheduler supplies the second.
   */
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  /**
   * Stores the module and providers as given; no provider is called here.
   */
  public QuinaryServiceFactory(ListModule module, Provider<RelationDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public IsFollowingUseCase get() {
    return provideFromProviders(this.module, this.dataProvider, this.ioScheduler, this.mainScheduler);
  }

  /**
   * Java's left-to-right argument order means the data source is resolved before the io scheduler,
   * and the io scheduler before the main one.
   */
  public static IsFollowingUseCase provideFromProviders(ListModule module, Provider<RelationDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return provideQuinaryService(module, dataProvider.get(), ioScheduler.get(), mainScheduler.get());
  }

  /**
   * Static entry that only wraps the providers in a new factory.
   */
  public static QuinaryServiceFactory create(ListModule module, Provider<RelationDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return new QuinaryServiceFactory(module, dataProvider, ioScheduler, mainScheduler);
  }

  /**
   * A null from createItemViewModel makes checkNotNull throw NullPointerException with this
   * message, so callers never receive null.
   */
  public static IsFollowingUseCase provideQuinaryService(ListModule module, RelationDataSource dataSource, Scheduler ioScheduler, Scheduler mainScheduler) {
    return Preconditions.checkNotNull(module.createItemViewModel(dataSource, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
