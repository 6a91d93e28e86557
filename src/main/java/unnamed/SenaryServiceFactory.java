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

  public SenaryServiceFactory(ListModule paramListModule, Provider<RelationDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2) {
    this.module = paramListModule;
    this.dataProvider = paramInstanceProvider;
    this.ioScheduler = paramInstanceProvider1;
    this.mainScheduler = paramInstanceProvider2;
  }

  public IsUserBlockedUseCase get() {
    return provideFromProviders(this.module, this.dataProvider, this.ioScheduler, this.mainScheduler);
  }

  public static IsUserBlockedUseCase provideFromProviders(ListModule paramListModule, Provider<RelationDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2) {
    return provideSenaryService(paramListModule, paramInstanceProvider.get(), paramInstanceProvider1.get(), paramInstanceProvider2.get());
  }

  public static SenaryServiceFactory create(ListModule paramListModule, Provider<RelationDataSource> paramInstanceProvider, Provider<Scheduler> paramInstanceProvider1, Provider<Scheduler> paramInstanceProvider2) {
    return new SenaryServiceFactory(paramListModule, paramInstanceProvider, paramInstanceProvider1, paramInstanceProvider2);
  }

  public static IsUserBlockedUseCase provideSenaryService(ListModule paramListModule, RelationDataSource paramDataSource, Scheduler paramScheduler1, Scheduler paramScheduler2) {
    return Preconditions.checkNotNull(paramListModule.createDetailController(paramDataSource, paramScheduler1, paramScheduler2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
