/*
 * Dagger-style factory that provides TransformerModule.createUiTransformers as a set of
 * ArticleListResult transformers, taking the ChannelData from a provider.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class UiTransformersFactory implements Factory<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> {
    private final TransformerModule module;

    private final Provider<ChannelData> paramsProvider;

    public UiTransformersFactory(TransformerModule module,
                                 Provider<ChannelData> paramsProvider) {
        this.module = module;
        this.paramsProvider = paramsProvider;
    }

    /**
     * Every call reads the provider again and asks the module for a new set.
     */
    public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> get() {
        return getFromProvider(module, paramsProvider);
    }

    public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> getFromProvider(
            TransformerModule instance, Provider<ChannelData> paramsProvider) {
        return provideUiTransformers(instance, paramsProvider.get());
    }

    /**
     * Stores the module and the provider; nothing is read until get.
     */
    public static UiTransformersFactory create(
            TransformerModule module,
            Provider<ChannelData> paramsProvider) {
        return new UiTransformersFactory(module, paramsProvider);
    }

    public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provideUiTransformers(
            TransformerModule instance, ChannelData params) {
        // If the module returns null, this throws NullPointerException with the given message.
        return Preconditions.checkNotNull(instance.createUiTransformers(params), "Cannot return null from a non-@Nullable @Provides method");
    }
}
