/*
 * get() reads one CardInfo2 from the settings provider on each call, hands it to the module's
 * updateTransformers and returns the set. A null set throws a NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

/**
 * Supplies updateTransformers, typed on ItemsResult<NewsItem>. PushHistoryComponent gives it to
 * PushHistoryViewBasePresenter.
 */
public final class TransformerModule_ProvideStateTransformersFactory implements Factory<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> {
  private final TransformerModule6 module;

  /**
   * The settings may be null; updateTransformers checks for that before building its marker.
   */
  private final Provider<CardInfo2> settingsProvider;

  public TransformerModule_ProvideStateTransformersFactory(TransformerModule6 module, Provider<CardInfo2> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> get() {
    return provideInstance(module, settingsProvider);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideInstance(TransformerModule6 module, Provider<CardInfo2> settingsProvider) {
    // The settings are resolved at get(), not at create, so each set is built from what the
    // provider returns at that moment.
    return provideStateTransformers(module, settingsProvider.get());
  }

  /**
   * create stores the module and the provider; nothing is computed until get().
   */
  public static TransformerModule_ProvideStateTransformersFactory create(TransformerModule6 module, Provider<CardInfo2> settingsProvider) {
    return new TransformerModule_ProvideStateTransformersFactory(module, settingsProvider);
  }

  public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideStateTransformers(TransformerModule6 instance, CardInfo2 settings) {
    return Preconditions.checkNotNull(instance.updateTransformers(settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
