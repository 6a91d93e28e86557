/*
 * Dagger-style factory that provides the per-channel transformer set from
 * TransformerModule.createTransformers, taking the ChannelData from a provider.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class TransformersFactory implements Factory<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> {
    private final TransformerModule module;

    private final Provider<ChannelData> paramsProvider;

    public TransformersFactory(TransformerModule module,
                               Provider<ChannelData> paramsProvider) {
        this.module = module;
        this.paramsProvider = paramsProvider;
    }

    /**
     * Every call reads the provider again and builds fresh transformers for that channel through
     * createTransformers.
     */
    public Set<ObservableTransformer<ArticleListResult, ArticleListResult>> get() {
        return getFromProvider(module, paramsProvider);
    }

    public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> getFromProvider(
            TransformerModule instance, Provider<ChannelData> paramsProvider) {
        return provideTransformers(instance, paramsProvider.get());
    }

    /**
     * Stores the module and the provider; nothing is read until get.
     */
    public static TransformersFactory create(
            TransformerModule module,
            Provider<ChannelData> paramsProvider) {
        return new TransformersFactory(module, paramsProvider);
    }

    public static Set<ObservableTransformer<ArticleListResult, ArticleListResult>> provideTransformers(
            TransformerModule instance, ChannelData params) {
        // If the module returns null, this throws NullPointerException with the given message.
        return Preconditions.checkNotNull(instance.createTransformers(params), "Cannot return null from a non-@Nullable @Provides method");
    }
}
