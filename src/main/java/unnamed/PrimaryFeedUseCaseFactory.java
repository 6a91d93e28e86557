/*
 * Keeps four providers and, on get(), hands them to the static provideInstance. That method reads
 * the use case and both schedulers, constructs a PrimaryFeedUseCase, then sets its transformers
 * through PrimaryFeedUseCaseInjector. The io provider feeds the io argument, and the main provider
 * feeds the dispatcher argument.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Makes a new PrimaryFeedUseCase on every get() and injects the transformer set into it.
 */
public final class PrimaryFeedUseCaseFactory implements Factory<PrimaryFeedUseCase> {
  private final Provider<FeedUseCase> feedUseCaseProvider;

  private final Provider<Scheduler> ioScheduler;

  /**
   * Supplies the dispatcher argument of PrimaryFeedUseCase.
   */
  private final Provider<Scheduler> mainScheduler;

  private final Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider;

  public PrimaryFeedUseCaseFactory(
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
  public PrimaryFeedUseCase get() {
    // provideInstance is static, so the same construction can run from bare providers without a
    // factory object.
    return provideInstance(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }

  public static PrimaryFeedUseCase provideInstance(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    // Providers are read in argument order. Whether each get() returns a new or a shared object is
    // up to that provider.
    PrimaryFeedUseCase primaryFeedUseCase = new PrimaryFeedUseCase(feedUseCaseProvider.get(),
        ioScheduler.get(), mainScheduler.get());
    // Transformers are set before the instance is returned, so a caller of get() never sees an
    // instance without them.
    PrimaryFeedUseCaseInjector.injectTransformers(primaryFeedUseCase, transformersProvider.get());
    return primaryFeedUseCase;
  }

  /**
   * create only stores the providers; nothing is built until get().
   */
  public static PrimaryFeedUseCaseFactory create(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    return new PrimaryFeedUseCaseFactory(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }
}
