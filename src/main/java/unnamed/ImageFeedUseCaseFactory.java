package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Makes a new ImageFeedUseCase on every provide() and injects the transformer set into it.
 */
public final class ImageFeedUseCaseFactory implements Factory<ImageFeedUseCase> {
  private final InstanceProvider<FeedUseCase> feedUseCaseProvider;

  private final InstanceProvider<Scheduler> ioScheduler;

  private final InstanceProvider<Scheduler> mainScheduler;

  private final InstanceProvider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider;

  public ImageFeedUseCaseFactory(
      InstanceProvider<FeedUseCase> feedUseCaseProvider,
      InstanceProvider<Scheduler> ioScheduler,
      InstanceProvider<Scheduler> mainScheduler,
      InstanceProvider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {
    this.feedUseCaseProvider = feedUseCaseProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public ImageFeedUseCase provide() {
    return provideInstance(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }

  public static ImageFeedUseCase provideInstance(
      InstanceProvider<FeedUseCase> feedUseCaseProvider,
      InstanceProvider<Scheduler> ioScheduler,
      InstanceProvider<Scheduler> mainScheduler,
      InstanceProvider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {
    // The io scheduler and main scheduler go to the constructor in that order, matching its
    // ioScheduler and dispatcher parameters.
    ImageFeedUseCase imageFeedUseCase = new ImageFeedUseCase(feedUseCaseProvider.get(),
        ioScheduler.get(), mainScheduler.get());
    // Transformers are applied through setTransformers after the constructor has run, not passed
    // to it.
    ImageFeedUseCaseInjector.injectTransformers(imageFeedUseCase, transformersProvider.get());
    return imageFeedUseCase;
  }

  /**
   * create only stores the providers; nothing is built until provide().
   */
  public static ImageFeedUseCaseFactory create(
      InstanceProvider<FeedUseCase> feedUseCaseProvider,
      InstanceProvider<Scheduler> ioScheduler,
      InstanceProvider<Scheduler> mainScheduler,
      InstanceProvider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {
    return new ImageFeedUseCaseFactory(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }
}
