package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Supplies UpdateUserInfoUseCase from ListViewModule.createItemInteractor, built from a RelationDataSource
 * and two schedulers. A new use case is made on every get().
 */
public final class ItemInteractorFactory implements eub<UpdateUserInfoUseCase> {
  private final ListViewModule module;

  private final eui<RelationDataSource> modelProvider;

  private final eui<Scheduler> ioSchedulerProvider;

  private final eui<Scheduler> mainSchedulerProvider;

  public ItemInteractorFactory(
      ListViewModule module,
      eui<RelationDataSource> modelProvider,
      eui<Scheduler> ioSchedulerProvider,
      eui<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public Object d() {
    return get();
  }

  public UpdateUserInfoUseCase get() {
    return provideInstance(module, modelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static UpdateUserInfoUseCase provideInstance(
      ListViewModule module,
      eui<RelationDataSource> modelProvider,
      eui<Scheduler> ioSchedulerProvider,
      eui<Scheduler> mainSchedulerProvider) {
    // Providers are read in parameter order: model, IO scheduler, then main scheduler. Both
    // schedulers share a type, so a swap would compile.
    return provideItemInteractor(
        module, modelProvider.d(), ioSchedulerProvider.d(), mainSchedulerProvider.d());
  }

  public static ItemInteractorFactory create(
      ListViewModule module,
      eui<RelationDataSource> modelProvider,
      eui<Scheduler> ioSchedulerProvider,
      eui<Scheduler> mainSchedulerProvider) {
    return new ItemInteractorFactory(
        module, modelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static UpdateUserInfoUseCase provideItemInteractor(
      ListViewModule instance,
      RelationDataSource model,
      Scheduler ioScheduler,
      Scheduler mainScheduler) {
    // The use case goes through Preconditions.checkNotNull with the no-null message.
    return Preconditions.checkNotNull(
        instance.createItemInteractor(model, ioScheduler, mainScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
