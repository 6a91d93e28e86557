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
  private final Provider<RelationDataSource> dataProvider;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public QuinaryServiceFactory(ListModule paramListModule, Provider<RelationDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2) {
    this.module = paramListModule;
    this.dataProvider = paramInstanceProvider;
    this.ioScheduler = paramInstanceProvider1;
    this.mainScheduler = paramInstanceProvider2;
  }

  public IsFollowingUseCase get() {
    return provideFromProviders(this.module, this.dataProvider, this.ioScheduler, this.mainScheduler);
  }

  public static IsFollowingUseCase provideFromProviders(ListModule paramListModule, Provider<RelationDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2) {
    // Both scheduler providers share one type, so swapping them still compiles. They reach the
    // module in constructor order, first then second.
    return provideQuinaryService(paramListModule, paramInstanceProvider.get(), paramInstanceProvider1.get(), paramInstanceProvider2.get());
  }

  public static QuinaryServiceFactory create(ListModule paramListModule, Provider<RelationDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2) {
    return new QuinaryServiceFactory(paramListModule, paramInstanceProvider, paramInstanceProvider1, paramInstanceProvider2);
  }

  /**
   * Every path ends here, and this is the only call into the module.
   */
  public static IsFollowingUseCase provideQuinaryService(ListModule paramListModule, RelationDataSource paramDataSource, Scheduler paramScheduler1, Scheduler paramScheduler2) {
    return Preconditions.checkNotNull(paramListModule.createItemViewModel(paramDataSource, paramScheduler1, paramScheduler2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
