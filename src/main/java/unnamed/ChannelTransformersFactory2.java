/*
 * Supplies the SearchResultState transformer set from TransformerModule4.channelTransformers for
 * the current Document. The components feed it to the SearchTransformerPresenter. get() and
 * createInstance() delegate to the statics, which read the Document from the provider, call the
 * module and null-check the result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelTransformersFactory2 implements Factory<Set<ObservableTransformer<SearchResultState, SearchResultState>>> {

    private final TransformerModule4 transformerModule;

    private final Provider<Document> channelProvider;

    public ChannelTransformersFactory2(TransformerModule4 module, Provider<Document> channelProvider) {
        this.transformerModule = module;
        this.channelProvider = channelProvider;
    }

    public Set<ObservableTransformer<SearchResultState, SearchResultState>> createInstance() {
        // Wrapped in DoubleCheck by each component, so the set is built once per component.
        return provideChannelTransformers(transformerModule, channelProvider);
    }

    public static Set<ObservableTransformer<SearchResultState, SearchResultState>> provideChannelTransformers(TransformerModule4 instance, Provider<Document> provider) {
        // The provider is read on each call. In the graphs it is the cached ChannelDataFactory2
        // provider, so the same Document as everywhere else.
        return provideNonNullChannelTransformers(instance, provider.get());
    }

    public static ChannelTransformersFactory2 create(TransformerModule4 module, Provider<Document> channelProvider) {
        return new ChannelTransformersFactory2(module, channelProvider);
    }

    public static Set<ObservableTransformer<SearchResultState, SearchResultState>> provideNonNullChannelTransformers(TransformerModule4 instance, Document channelData) {
        // The module returns the registry's retry set. A null from it throws NullPointerException
        // here instead of reaching a presenter.
        return Preconditions.checkNotNull(
                instance.channelTransformers(channelData),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Set<ObservableTransformer<SearchResultState, SearchResultState>> get() {
        return createInstance();
    }
}
