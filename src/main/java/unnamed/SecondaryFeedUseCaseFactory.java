package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Makes a new SecondaryFeedUseCase on every provide() and injects the transformer set into it.
 */
public final class SecondaryFeedUseCaseFactory implements Factory<SecondaryFeedUseCase> {
  private final InstanceProvider<FeedUseCase> feedUseCaseProvider;

  private final InstanceProvider<Scheduler> ioScheduler;

  private final InstanceProvider<Scheduler> mainScheduler;

  private final InstanceProvider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider;

  public SecondaryFeedUseCaseFactory(
      InstanceProvider<FeedUseCase> feedUseCaseProvider,
      InstanceProvider<Scheduler> ioScheduler,
      InstanceProvider<Scheduler> mainScheduler,
      InstanceProvider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    this.feedUseCaseProvider = feedUseCaseProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public SecondaryFeedUseCase provide() {
    return provideInstance(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }

  public static SecondaryFeedUseCase provideInstance(
      InstanceProvider<FeedUseCase> feedUseCaseProvider,
      InstanceProvider<Scheduler> ioScheduler,
      InstanceProvider<Scheduler> mainScheduler,
      InstanceProvider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    // The io scheduler and main scheduler go to the constructor in that order, matching its
    // ioScheduler and dispatcher parameters.
    SecondaryFeedUseCase secondaryFeedUseCase = new SecondaryFeedUseCase(feedUseCaseProvider.get(),
        ioScheduler.get(), mainScheduler.get());
    // Transformers are applied through setTransformers after the constructor has run, not passed
    // to it.
    SecondaryFeedUseCaseInjector.injectTransformers(secondaryFeedUseCase, transformersProvider.get());
    return secondaryFeedUseCase;
  }

  /**
   * create only stores the providers; nothing is built until provide().
   */
  public static SecondaryFeedUseCaseFactory create(
      InstanceProvider<FeedUseCase> feedUseCaseProvider,
      InstanceProvider<Scheduler> ioScheduler,
      InstanceProvider<Scheduler> mainScheduler,
      InstanceProvider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    return new SecondaryFeedUseCaseFactory(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }
}
