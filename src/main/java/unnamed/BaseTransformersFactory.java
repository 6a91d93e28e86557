/*
 * Supplies the SearchResultState transformer set that TransformerModule4.baseTransformers builds
 * for the current Document. get() and createInstance() pass the module and the Document provider
 * to the static helpers. Those read the Document, call the module and reject a null set. The
 * static forms let a caller get the same checked set without holding a factory instance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class BaseTransformersFactory implements Factory<Set<ObservableTransformer<SearchResultState, SearchResultState>>> {

    private final TransformerModule4 transformerModule;

    private final Provider<Document> channelProvider;

    public BaseTransformersFactory(TransformerModule4 module, Provider<Document> channelProvider) {
        this.transformerModule = module;
        this.channelProvider = channelProvider;
    }

    /**
     * In the component graphs this factory sits inside DoubleCheck, so this runs once per
     * component and the set is then reused.
     */
    public Set<ObservableTransformer<SearchResultState, SearchResultState>> createInstance() {
        return provideBaseTransformers(transformerModule, channelProvider);
    }

    public static Set<ObservableTransformer<SearchResultState, SearchResultState>> provideBaseTransformers(TransformerModule4 instance,
            Provider<Document> provider) {
        // The Document is read on every call. When the provider is ChannelDataFactory2 wrapped in
        // DoubleCheck, this is the one cached, non-null Document of the component.
        return provideNonNullBaseTransformers(instance, provider.get());
    }

    public static BaseTransformersFactory create(TransformerModule4 module, Provider<Document> channelProvider) {
        return new BaseTransformersFactory(module, channelProvider);
    }

    public static Set<ObservableTransformer<SearchResultState, SearchResultState>> provideNonNullBaseTransformers(
            TransformerModule4 instance, Document channelData) {
        // A null set throws NullPointerException with the message below, instead of reaching the
        // FeedTransformerPresenter.
        return Preconditions.checkNotNull(
                instance.baseTransformers(channelData),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Set<ObservableTransformer<SearchResultState, SearchResultState>> get() {
        return createInstance();
    }
}
