package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Makes a new VideoFeedUseCase on every provide() and injects the transformer set into it.
 */
public final class VideoFeedUseCaseFactory implements Factory<VideoFeedUseCase> {
  private final InstanceProvider<FeedUseCase> feedUseCaseProvider;

  private final InstanceProvider<Scheduler> ioScheduler;

  private final InstanceProvider<Scheduler> mainScheduler;

  private final InstanceProvider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider;

  public VideoFeedUseCaseFactory(
      InstanceProvider<FeedUseCase> feedUseCaseProvider,
      InstanceProvider<Scheduler> ioScheduler,
      InstanceProvider<Scheduler> mainScheduler,
      InstanceProvider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    this.feedUseCaseProvider = feedUseCaseProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public VideoFeedUseCase provide() {
    return provideInstance(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }

  public static VideoFeedUseCase provideInstance(
      InstanceProvider<FeedUseCase> feedUseCaseProvider,
      InstanceProvider<Scheduler> ioScheduler,
      InstanceProvider<Scheduler> mainScheduler,
      InstanceProvider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    // The io scheduler and main scheduler go to the constructor in that order, matching its
    // ioScheduler and dispatcher parameters.
    VideoFeedUseCase videoFeedUseCase = new VideoFeedUseCase(feedUseCaseProvider.get(),
        ioScheduler.get(), mainScheduler.get());
    // Transformers are applied through setTransformers after the constructor has run, not passed
    // to it.
    VideoFeedUseCaseInjector.injectTransformers(videoFeedUseCase, transformersProvider.get());
    return videoFeedUseCase;
  }

  /**
   * create only stores the providers; nothing is built until provide().
   */
  public static VideoFeedUseCaseFactory create(
      InstanceProvider<FeedUseCase> feedUseCaseProvider,
      InstanceProvider<Scheduler> ioScheduler,
      InstanceProvider<Scheduler> mainScheduler,
      InstanceProvider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    return new VideoFeedUseCaseFactory(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }
}
