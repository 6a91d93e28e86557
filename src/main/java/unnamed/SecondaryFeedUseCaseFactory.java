/*
 * Keeps four providers and, on get(), hands them to the static provideInstance. That method reads
 * the use case and both schedulers, constructs a SecondaryFeedUseCase, then sets its transformers
 * through SecondaryFeedUseCaseInjector. The io provider feeds the io argument, and the main
 * provider feeds the dispatcher argument.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Makes a new SecondaryFeedUseCase on every get() and injects the transformer set into it.
 */
public final class SecondaryFeedUseCaseFactory implements Factory<SecondaryFeedUseCase> {
  private final Provider<FeedUseCase> feedUseCaseProvider;

  private final Provider<Scheduler> ioScheduler;

  /**
   * Supplies the dispatcher argument of SecondaryFeedUseCase.
   */
  private final Provider<Scheduler> mainScheduler;

  private final Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider;

  public SecondaryFeedUseCaseFactory(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    this.feedUseCaseProvider = feedUseCaseProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public SecondaryFeedUseCase get() {
    // provideInstance is static, so the same construction can run from bare providers without a
    // factory object.
    return provideInstance(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }

  public static SecondaryFeedUseCase provideInstance(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    // Providers are read in argument order. Whether each get() returns a new or a shared object is
    // up to that provider.
    SecondaryFeedUseCase secondaryFeedUseCase = new SecondaryFeedUseCase(feedUseCaseProvider.get(),
        ioScheduler.get(), mainScheduler.get());
    // Transformers are set before the instance is returned, so a caller of get() never sees an
    // instance without them.
    SecondaryFeedUseCaseInjector.injectTransformers(secondaryFeedUseCase, transformersProvider.get());
    return secondaryFeedUseCase;
  }

  /**
   * create only stores the providers; nothing is built until get().
   */
  public static SecondaryFeedUseCaseFactory create(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    return new SecondaryFeedUseCaseFactory(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }
}
