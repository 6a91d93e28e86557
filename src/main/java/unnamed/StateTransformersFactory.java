/*
 * Dagger-style factory that provides TransformerModule.getStateTransformers as a set of
 * PagedItemList transformers.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class StateTransformersFactory implements Factory<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> {
    private final TransformerModule module;

    public StateTransformersFactory(TransformerModule module) {
        this.module = module;
    }

    /**
     * Asks the module again on every call.
     */
    public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> get() {
        return getFromModule(module);
    }

    public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>
    getFromModule(TransformerModule instance) {
        return provideTransformers(instance);
    }

    public static StateTransformersFactory create(TransformerModule module) {
        return new StateTransformersFactory(module);
    }

    public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> provideTransformers(TransformerModule instance) {
        // If the module returns null, this throws NullPointerException with the given message
        // instead of returning it.
        return Preconditions.checkNotNull(instance.getStateTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
