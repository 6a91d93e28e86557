/*
 * Supplies `ChannelNewsModel` instances, resolving both the request factory and the card finder
 * from their providers each time one is built.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelNewsModelFactory implements Factory<ChannelNewsModel> {
  private final Provider<NewsListRequestFactory> requestFactoryProvider;

  private final Provider<CardFinder> finderProvider;

  public ChannelNewsModelFactory(Provider<NewsListRequestFactory> requestFactoryProvider,
      Provider<CardFinder> finderProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
    this.finderProvider = finderProvider;
  }

  @Override
  public ChannelNewsModel get() {
    // Builds a new model on every call, so each one gets its own `offset` and whatever the
    // providers return at that moment.
    return newInstance(requestFactoryProvider, finderProvider);
  }

  public static ChannelNewsModel newInstance(
      Provider<NewsListRequestFactory> requestFactoryProvider, Provider<CardFinder> finderProvider) {
    // Both providers are resolved before the constructor runs, the request factory first.
    return new ChannelNewsModel(requestFactoryProvider.get(), finderProvider.get());
  }

  public static ChannelNewsModelFactory create(
      Provider<NewsListRequestFactory> requestFactoryProvider, Provider<CardFinder> finderProvider) {
    return new ChannelNewsModelFactory(requestFactoryProvider, finderProvider);
  }
}
