/*
 * Wraps ListViewModule.createItemInteractor for injection. create keeps the module and three
 * providers, and each get() resolves the data source and both schedulers before calling the
 * module.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Supplies UpdateUserInfoUseCase from ListViewModule.createItemInteractor, built from a RelationDataSource
 * and two schedulers. A new use case is made on every get().
 */
public final class ItemInteractorFactory implements Factory<UpdateUserInfoUseCase> {
  private final ListViewModule module;

  /**
   * Queried once per get(), first among the three providers.
   */
  private final Provider<RelationDataSource> modelProvider;

  /**
   * Passed to the module as the io scheduler, ahead of mainSchedulerProvider's value.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public ItemInteractorFactory(
      ListViewModule module,
      Provider<RelationDataSource> modelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public UpdateUserInfoUseCase get() {
    return provideInstance(module, modelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static UpdateUserInfoUseCase provideInstance(
      ListViewModule module,
      Provider<RelationDataSource> modelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // Argument order matches createItemInteractor: model, io scheduler, main scheduler.
    return provideItemInteractor(
        module, modelProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  /**
   * No provider is called here; resolution waits for get().
   */
  public static ItemInteractorFactory create(
      ListViewModule module,
      Provider<RelationDataSource> modelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new ItemInteractorFactory(
        module, modelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * The use cases from createItemPresenter and createItemController get a transformer from the
   * module, but the module sets none on this one.
   */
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
