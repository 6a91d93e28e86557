/*
 * Dagger factory for FriendsUseCase. get() resolves a RelationDataSource and two Schedulers and
 * asks ListModule.createItemPresenter for the use case; no result is cached between calls.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class TertiaryServiceFactory implements Factory<FriendsUseCase> {
  private final ListModule module;
  private final Provider<RelationDataSource> dataProvider;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public TertiaryServiceFactory(ListModule module, Provider<RelationDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  /**
   * Passes the stored providers to the static method.
   */
  public FriendsUseCase get() {
    return provideFromProviders(this.module, this.dataProvider, this.ioScheduler, this.mainScheduler);
  }

  /**
   * Each provider is called once per call, in the order data source, io scheduler, main scheduler.
   */
  public static FriendsUseCase provideFromProviders(ListModule module, Provider<RelationDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return provideTertiaryService(module, dataProvider.get(), ioScheduler.get(), mainScheduler.get());
  }

  /**
   * Only wraps the providers; resolution waits for get().
   */
  public static TertiaryServiceFactory create(ListModule module, Provider<RelationDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return new TertiaryServiceFactory(module, dataProvider, ioScheduler, mainScheduler);
  }

  /**
   * checkNotNull throws NullPointerException with the message if createItemPresenter returns null.
   */
  public static FriendsUseCase provideTertiaryService(ListModule module, RelationDataSource dataSource, Scheduler ioScheduler, Scheduler mainScheduler) {
    return Preconditions.checkNotNull(module.createItemPresenter(dataSource, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
