/*
 * Builds a PushHistoryInteractor from a loader provider and a ChannelOptions provider. Both are
 * read only inside get(), so every get() makes a new interactor from whatever those providers
 * return at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushHistoryInteractor_Factory implements Factory<PushHistoryInteractor> {
  private final Provider<PushDocumentLoader> documentLoaderProvider;

  private final Provider<ChannelOptions> channelOptionsProvider;

  public PushHistoryInteractor_Factory(
      Provider<PushDocumentLoader> documentLoaderProvider,
      Provider<ChannelOptions> channelOptionsProvider) {
    this.documentLoaderProvider = documentLoaderProvider;
    this.channelOptionsProvider = channelOptionsProvider;
  }

  @Override
  public PushHistoryInteractor get() {
    return provideInstance(documentLoaderProvider, channelOptionsProvider);
  }

  public static PushHistoryInteractor provideInstance(
      Provider<PushDocumentLoader> documentLoaderProvider,
      Provider<ChannelOptions> channelOptionsProvider) {
    // The loader is read before the options, in the constructor's parameter order.
    return new PushHistoryInteractor(documentLoaderProvider.get(), channelOptionsProvider.get());
  }

  /**
   * create stores the providers; nothing is built until get().
   */
  public static PushHistoryInteractor_Factory create(
      Provider<PushDocumentLoader> documentLoaderProvider,
      Provider<ChannelOptions> channelOptionsProvider) {
    return new PushHistoryInteractor_Factory(documentLoaderProvider, channelOptionsProvider);
  }
}
