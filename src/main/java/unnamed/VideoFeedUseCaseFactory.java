/*
 * Keeps four providers and, on get(), hands them to the static provideInstance. That method reads
 * the use case and both schedulers, constructs a VideoFeedUseCase, then sets its transformers
 * through VideoFeedUseCaseInjector. The io provider feeds the io argument, and the main provider
 * feeds the dispatcher argument.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Makes a new VideoFeedUseCase on every get() and injects the transformer set into it.
 */
public final class VideoFeedUseCaseFactory implements Factory<VideoFeedUseCase> {
  private final Provider<FeedUseCase> feedUseCaseProvider;

  private final Provider<Scheduler> ioScheduler;

  /**
   * Supplies the dispatcher argument of VideoFeedUseCase.
   */
  private final Provider<Scheduler> mainScheduler;

  private final Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider;

  public VideoFeedUseCaseFactory(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    this.feedUseCaseProvider = feedUseCaseProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public VideoFeedUseCase get() {
    // provideInstance is static, so the same construction can run from bare providers without a
    // factory object.
    return provideInstance(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }

  public static VideoFeedUseCase provideInstance(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    // Providers are read in argument order. Whether each get() returns a new or a shared object is
    // up to that provider.
    VideoFeedUseCase videoFeedUseCase = new VideoFeedUseCase(feedUseCaseProvider.get(),
        ioScheduler.get(), mainScheduler.get());
    // Transformers are set before the instance is returned, so a caller of get() never sees an
    // instance without them.
    VideoFeedUseCaseInjector.injectTransformers(videoFeedUseCase, transformersProvider.get());
    return videoFeedUseCase;
  }

  /**
   * create only stores the providers; nothing is built until get().
   */
  public static VideoFeedUseCaseFactory create(
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    return new VideoFeedUseCaseFactory(feedUseCaseProvider, ioScheduler, mainScheduler, transformersProvider);
  }
}
