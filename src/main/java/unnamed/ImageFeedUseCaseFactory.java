/*
 * Keeps four providers and, on get(), hands them to the static provideInstance. That method reads
 * the use case and both schedulers, constructs an ImageFeedUseCase, then sets its transformers
 * through ImageFeedUseCaseInjector. The io provider feeds the io argument, and the main provider
 * feeds the dispatcher argument.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Makes a new ImageFeedUseCase on every get() and injects the transformer set into it.
 */
public final class ImageFeedUseCaseFactory implements Factory<ImageFeedUseCase> {
  private final Provider<FeedUseCase> feedUseCaseProvider;

  private final Provider<Scheduler> ioScheduler;

  /**
   * Supplies the dispatcher argument of ImageFeedUseCase.
   */
  private final Provider<Scheduler> mainScheduler;

  private final Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider;

  public ImageFeedUseCaseFactory(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {
    this.feedUseCaseProvider = feedUseCaseProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public ImageFeedUseCase get() {
    // provideInstance is static, so the same construction can run from bare providers without a
    // factory object.
    return provideInstance(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }

  public static ImageFeedUseCase provideInstance(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {
    // Providers are read in argument order. Whether each get() returns a new or a shared object is
    // up to that provider.
    ImageFeedUseCase imageFeedUseCase = new ImageFeedUseCase(feedUseCaseProvider.get(),
        ioScheduler.get(), mainScheduler.get());
    // Transformers are set before the instance is returned, so a caller of get() never sees an
    // instance without them.
    ImageFeedUseCaseInjector.injectTransformers(imageFeedUseCase, transformersProvider.get());
    return imageFeedUseCase;
  }

  /**
   * create only stores the providers; nothing is built until get().
   */
  public static ImageFeedUseCaseFactory create(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {
    return new ImageFeedUseCaseFactory(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }
}
