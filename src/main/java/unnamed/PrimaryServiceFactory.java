package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds an UpdateUserInfoUseCase through ListModule.createItemInteractor. Nothing is cached here:
 * each get() resolves all three providers again and asks the module anew.
 */
public final class PrimaryServiceFactory implements Factory<UpdateUserInfoUseCase> {
  private final ListModule module;
  private final Provider<RelationDataSource> dataProvider;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public PrimaryServiceFactory(ListModule paramListModule, Provider<RelationDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2) {
    this.module = paramListModule;
    this.dataProvider = paramInstanceProvider;
    this.ioScheduler = paramInstanceProvider1;
    this.mainScheduler = paramInstanceProvider2;
  }

  public UpdateUserInfoUseCase get() {
    return provideFromProviders(this.module, this.dataProvider, this.ioScheduler, this.mainScheduler);
  }

  public static UpdateUserInfoUseCase provideFromProviders(ListModule paramListModule, Provider<RelationDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2) {
    // Both scheduler providers share one type, so swapping them still compiles. They reach the
    // module in constructor order, first then second.
    return providePrimaryService(paramListModule, paramInstanceProvider.get(), paramInstanceProvider1.get(), paramInstanceProvider2.get());
  }

  public static PrimaryServiceFactory create(ListModule paramListModule, Provider<RelationDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2) {
    return new PrimaryServiceFactory(paramListModule, paramInstanceProvider, paramInstanceProvider1, paramInstanceProvider2);
  }

  /**
   * Every path ends here, and this is the only call into the module.
   */
  public static UpdateUserInfoUseCase providePrimaryService(ListModule paramListModule, RelationDataSource paramDataSource, Scheduler paramScheduler1, Scheduler paramScheduler2) {
    return Preconditions.checkNotNull(paramListModule.createItemInteractor(paramDataSource, paramScheduler1, paramScheduler2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
