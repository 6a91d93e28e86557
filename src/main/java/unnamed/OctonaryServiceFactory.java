/*
 * Dagger factory for FetchUserInfoUseCase. get() resolves a NewsListDataSource and two Schedulers
 * and hands them to ListModule.createDetailInteractor; only the providers are kept, so each call
 * asks the module again.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class OctonaryServiceFactory implements Factory<FetchUserInfoUseCase> {
  private final ListModule module;
  private final Provider<NewsListDataSource> dataProvider;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public OctonaryServiceFactory(ListModule module, Provider<NewsListDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  /**
   * Forwards the stored providers to the static path.
   */
  public FetchUserInfoUseCase get() {
    return provideFromProviders(this.module, this.dataProvider, this.ioScheduler, this.mainScheduler);
  }

  /**
   * Each provider is called once, in argument order: data source, then the io scheduler, then the
   * main scheduler.
   */
  public static FetchUserInfoUseCase provideFromProviders(ListModule module, Provider<NewsListDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return provideOctonaryService(module, dataProvider.get(), ioScheduler.get(), mainScheduler.get());
  }

  /**
   * Wraps the providers without resolving any of them.
   */
  public static OctonaryServiceFactory create(ListModule module, Provider<NewsListDataSource> dataProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return new OctonaryServiceFactory(module, dataProvider, ioScheduler, mainScheduler);
  }

  /**
   * A null from createDetailInteractor makes checkNotNull throw NullPointerException with this
   * message, so the returned use case is never null.
   */
  public static FetchUserInfoUseCase provideOctonaryService(ListModule module, NewsListDataSource dataSource, Scheduler ioScheduler, Scheduler mainScheduler) {
    return Preconditions.checkNotNull(module.createDetailInteractor(dataSource, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
