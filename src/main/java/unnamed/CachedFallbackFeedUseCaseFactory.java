/*
 * Dependency-injection factory that keeps three providers. In get() it hands them to the static
 * provideInstance, which reads them, constructs the use case and then injects the transformer set.
 * Unlike the other feed factories here, it has no dispatcher provider, so the io scheduler
 * provider fills both scheduler slots.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Makes a new CachedFallbackFeedUseCase on every get() and injects the transformer set into
 * it.
 */
public final class CachedFallbackFeedUseCaseFactory implements Factory<CachedFallbackFeedUseCase> {
  private final Provider<FeedUseCase> feedUseCaseProvider;

  /**
   * Read twice per instance: once for the io argument and once for the dispatcher argument.
   */
  private final Provider<Scheduler> ioScheduler;

  private final Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider;

  public CachedFallbackFeedUseCaseFactory(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    this.feedUseCaseProvider = feedUseCaseProvider;
    this.ioScheduler = ioScheduler;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public CachedFallbackFeedUseCase get() {
    // provideInstance is static, so the same construction can run from bare providers without a
    // factory object.
    return provideInstance(feedUseCaseProvider, ioScheduler, transformersProvider);
  }

  /**
   * Every provider's get() is called on each get(), so each call builds its own instance.
   */
  public static CachedFallbackFeedUseCase provideInstance(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    // ioScheduler.get() is called twice. Whether both arguments end up as one Scheduler object
    // depends on that provider.
    CachedFallbackFeedUseCase cachedFallbackFeedUseCase = new CachedFallbackFeedUseCase(
        feedUseCaseProvider.get(), ioScheduler.get(),
        ioScheduler.get());
    // The transformers are set before the instance is returned, so a caller of get() never holds
    // an instance without them.
    TransformersInjector.injectTransformers(cachedFallbackFeedUseCase, transformersProvider.get());
    return cachedFallbackFeedUseCase;
  }

  /**
   * create only stores the providers; nothing is built until get().
   */
  public static CachedFallbackFeedUseCaseFactory create(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    return new CachedFallbackFeedUseCaseFactory(feedUseCaseProvider, ioScheduler, transformersProvider);
  }
}
