package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Supplies FansUseCase from ListViewModule.createItemController, which attaches a
 * RefreshTransformer. A new use case is made on every get().
 */
public final class ItemControllerFactory implements eub<FansUseCase> {
  private final ListViewModule module;

  private final eui<RelationDataSource> modelProvider;

  private final eui<Scheduler> ioSchedulerProvider;

  private final eui<Scheduler> mainSchedulerProvider;

  public ItemControllerFactory(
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

  public FansUseCase get() {
    return provideInstance(module, modelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static FansUseCase provideInstance(
      ListViewModule module,
      eui<RelationDataSource> modelProvider,
      eui<Scheduler> ioSchedulerProvider,
      eui<Scheduler> mainSchedulerProvider) {
    // Providers are read in parameter order: model, IO scheduler, then main scheduler. Both
    // schedulers share a type, so a swap would compile.
    return provideItemController(
        module, modelProvider.d(), ioSchedulerProvider.d(), mainSchedulerProvider.d());
  }

  public static ItemControllerFactory create(
      ListViewModule module,
      eui<RelationDataSource> modelProvider,
      eui<Scheduler> ioSchedulerProvider,
      eui<Scheduler> mainSchedulerProvider) {
    return new ItemControllerFactory(
        module, modelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static FansUseCase provideItemController(
      ListViewModule instance,
      RelationDataSource model,
      Scheduler ioScheduler,
      Scheduler mainScheduler) {
    // The use case goes through Preconditions.checkNotNull with the no-null message.
    return Preconditions.checkNotNull(
        instance.createItemController(model, ioScheduler, mainScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
