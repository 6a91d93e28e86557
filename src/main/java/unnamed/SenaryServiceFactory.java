package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SenaryServiceFactory implements eub<IsUserBlockedUseCase> {
  private final ListModule module;
  private final eui<RelationDataSource> dataProvider;
  private final eui<Scheduler> ioScheduler;
  private final eui<Scheduler> mainScheduler;

  @Override
  public Object d() {
    return get();
  }

  public SenaryServiceFactory(ListModule paramListModule, eui<RelationDataSource> paramInstanceProvider, eui<Scheduler> paramInstanceProvider1, eui<Scheduler> paramInstanceProvider2) {
    this.module = paramListModule;
    this.dataProvider = paramInstanceProvider;
    this.ioScheduler = paramInstanceProvider1;
    this.mainScheduler = paramInstanceProvider2;
  }

  public IsUserBlockedUseCase get() {
    return provideFromProviders(this.module, this.dataProvider, this.ioScheduler, this.mainScheduler);
  }

  public static IsUserBlockedUseCase provideFromProviders(ListModule paramListModule, eui<RelationDataSource> paramInstanceProvider, eui<Scheduler> paramInstanceProvider1, eui<Scheduler> paramInstanceProvider2) {
    return provideSenaryService(paramListModule, paramInstanceProvider.d(), paramInstanceProvider1.d(), paramInstanceProvider2.d());
  }

  public static SenaryServiceFactory create(ListModule paramListModule, eui<RelationDataSource> paramInstanceProvider, eui<Scheduler> paramInstanceProvider1, eui<Scheduler> paramInstanceProvider2) {
    return new SenaryServiceFactory(paramListModule, paramInstanceProvider, paramInstanceProvider1, paramInstanceProvider2);
  }

  public static IsUserBlockedUseCase provideSenaryService(ListModule paramListModule, RelationDataSource paramDataSource, Scheduler paramScheduler1, Scheduler paramScheduler2) {
    return Preconditions.checkNotNull(paramListModule.createDetailController(paramDataSource, paramScheduler1, paramScheduler2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
