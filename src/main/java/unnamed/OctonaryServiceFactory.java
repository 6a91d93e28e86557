package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a FetchUserInfoUseCase through ListModule.createDetailInteractor. Unlike its siblings, it
 * takes a NewsListDataSource provider rather than a DataSource. Each get() resolves all providers
 * again.
 */
public final class OctonaryServiceFactory implements Factory<FetchUserInfoUseCase> {
  private final ListModule module;
  private final Provider<NewsListDataSource> dataProvider;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public OctonaryServiceFactory(ListModule paramListModule, Provider<NewsListDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2) {
    this.module = paramListModule;
    this.dataProvider = paramInstanceProvider;
    this.ioScheduler = paramInstanceProvider1;
    this.mainScheduler = paramInstanceProvider2;
  }

  public FetchUserInfoUseCase get() {
    return provideFromProviders(this.module, this.dataProvider, this.ioScheduler, this.mainScheduler);
  }

  public static FetchUserInfoUseCase provideFromProviders(ListModule paramListModule, Provider<NewsListDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2) {
    // Both scheduler providers share one type, so swapping them still compiles. They reach the
    // module in constructor order.
    return provideOctonaryService(paramListModule, paramInstanceProvider.get(), paramInstanceProvider1.get(), paramInstanceProvider2.get());
  }

  public static OctonaryServiceFactory create(ListModule paramListModule, Provider<NewsListDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2) {
    return new OctonaryServiceFactory(paramListModule, paramInstanceProvider, paramInstanceProvider1, paramInstanceProvider2);
  }

  /**
   * Every path ends here, and this is the only call into the module.
   */
  public static FetchUserInfoUseCase provideOctonaryService(ListModule paramListModule, NewsListDataSource paramNewsListDataSource, Scheduler paramScheduler1, Scheduler paramScheduler2) {
    return Preconditions.checkNotNull(paramListModule.createDetailInteractor(paramNewsListDataSource, paramScheduler1, paramScheduler2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
