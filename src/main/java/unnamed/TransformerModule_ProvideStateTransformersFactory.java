package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies updateTransformers, typed on DataResult<FeedItem>. PushHistoryComponent gives it to
 * PushHistoryViewBasePresenter.
 */
public final class TransformerModule_ProvideStateTransformersFactory implements Factory<Set<ObservableTransformer<DataResult<FeedItem>, DataResult<FeedItem>>>> {
  private final TransformerModule6 module;

  private final Provider<FeedCardArgs> settingsProvider;

  public TransformerModule_ProvideStateTransformersFactory(TransformerModule6 module, Provider<FeedCardArgs> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Set<ObservableTransformer<DataResult<FeedItem>, DataResult<FeedItem>>> get() {
    return provideInstance(module, settingsProvider);
  }

  public static Set<ObservableTransformer<DataResult<FeedItem>, DataResult<FeedItem>>> provideInstance(TransformerModule6 module, Provider<FeedCardArgs> settingsProvider) {
    // Settings are pulled fresh on every get(), so each call builds a new set.
    return provideStateTransformers(module, settingsProvider.get());
  }

  public static TransformerModule_ProvideStateTransformersFactory create(TransformerModule6 module, Provider<FeedCardArgs> settingsProvider) {
    return new TransformerModule_ProvideStateTransformersFactory(module, settingsProvider);
  }

  public static Set<ObservableTransformer<DataResult<FeedItem>, DataResult<FeedItem>>> provideStateTransformers(TransformerModule6 instance, FeedCardArgs settings) {
    // A null set fails here at get() time with the message below.
    return Preconditions2.checkNotNull(instance.updateTransformers(settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
