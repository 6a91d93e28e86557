/*
 * Provides the prefetch transformer set. get() reads the current CardInfo2 and passes it to
 * prefetchTransformers, which adds a DistinctTransformer and a PushSourceMarker to the registry
 * set. A null set throws a NullPointerException. PushHistoryComponent gives this set to the
 * refresh base presenter.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class TransformerModule_ProvideTransformersBFactory implements Factory<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>> {
  private final TransformerModule6 module;

  private final Provider<CardInfo2> settingsProvider;

  public TransformerModule_ProvideTransformersBFactory(TransformerModule6 module, Provider<CardInfo2> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> get() {
    return provideInstance(module, settingsProvider);
  }

  public static Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> provideInstance(TransformerModule6 module, Provider<CardInfo2> settingsProvider) {
    // The settings are read at each get(), so a null CardInfo2 only sets the marker flag to false.
    return provideTransformersB(module, settingsProvider.get());
  }

  /**
   * create stores the module and provider without building anything.
   */
  public static TransformerModule_ProvideTransformersBFactory create(TransformerModule6 module, Provider<CardInfo2> settingsProvider) {
    return new TransformerModule_ProvideTransformersBFactory(module, settingsProvider);
  }

  public static Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> provideTransformersB(TransformerModule6 instance, CardInfo2 settings) {
    return Preconditions.checkNotNull(instance.prefetchTransformers(settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
