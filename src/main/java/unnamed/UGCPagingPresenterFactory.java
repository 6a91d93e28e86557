package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Each get() builds a new UGCPagingPresenter from the repository and the two schedulers, then
 * injects the ItemResponse transformer set.
 */
public final class UGCPagingPresenterFactory implements Factory<UGCPagingPresenter> {
  private final InstanceProvider<UGCRepository> repositoryProvider;

  private final InstanceProvider<Scheduler> ioSchedulerProvider;

  private final InstanceProvider<Scheduler> mainSchedulerProvider;

  private final InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  public UGCPagingPresenterFactory(InstanceProvider<UGCRepository> repositoryProvider, InstanceProvider<Scheduler> ioSchedulerProvider, InstanceProvider<Scheduler> mainSchedulerProvider, InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public UGCPagingPresenter get() {
    return providePagingPresenter(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static UGCPagingPresenter providePagingPresenter(InstanceProvider<UGCRepository> repositoryProvider, InstanceProvider<Scheduler> ioSchedulerProvider, InstanceProvider<Scheduler> mainSchedulerProvider, InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    // Both schedulers have type Scheduler, so swapping io and main still compiles. Their order
    // must match the constructor.
    UGCPagingPresenter instance = new UGCPagingPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // Transformers arrive through the setter, never the constructor. The instance is returned only
    // after both steps, and the transformer provider is read last.
    UGCPagingPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static UGCPagingPresenterFactory create(InstanceProvider<UGCRepository> repositoryProvider, InstanceProvider<Scheduler> ioSchedulerProvider, InstanceProvider<Scheduler> mainSchedulerProvider, InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    return new UGCPagingPresenterFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
