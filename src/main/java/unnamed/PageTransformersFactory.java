/*
 * Dagger-style factory that provides TransformerModule.getPageTransformers as a set of ItemsResult
 * transformers.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PageTransformersFactory implements Factory<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> {
    private final TransformerModule module;

    public PageTransformersFactory(TransformerModule module) {
        this.module = module;
    }

    /**
     * Asks the module again on every call.
     */
    public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> get() {
        return getFromModule(module);
    }

    public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>
    getFromModule(TransformerModule instance) {
        return provideTransformers(instance);
    }

    public static PageTransformersFactory create(TransformerModule module) {
        return new PageTransformersFactory(module);
    }

    public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>
    provideTransformers(TransformerModule instance) {
        // If the module returns null, this throws NullPointerException with the given message
        // instead of returning it.
        return Preconditions.checkNotNull(instance.getPageTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
