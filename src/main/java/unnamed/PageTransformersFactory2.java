/*
 * Provides the ItemsResult transformer set from TransformerModule4.pageTransformers that the
 * components feed to the CardTransformerPresenter. Unlike the two SearchResultState factories, it
 * needs no Document, only the module. get() and createInstance() call the statics, which call the
 * module and null-check the set.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PageTransformersFactory2 implements Factory<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> {

    private final TransformerModule4 transformerModule;

    public PageTransformersFactory2(TransformerModule4 module) {
        this.transformerModule = module;
    }

    public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> createInstance() {
        // Wrapped in DoubleCheck by each component, so the set is built once per component.
        return providePageTransformers(transformerModule);
    }

    public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> providePageTransformers(
            TransformerModule4 instance) {
        return provideNonNullPageTransformers(instance);
    }

    public static PageTransformersFactory2 create(TransformerModule4 module) {
        return new PageTransformersFactory2(module);
    }

    public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>
    provideNonNullPageTransformers(TransformerModule4 instance) {
        // A null set throws NullPointerException with the message below before any presenter
        // receives it.
        return Preconditions.checkNotNull(
                instance.pageTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> get() {
        return createInstance();
    }
}
