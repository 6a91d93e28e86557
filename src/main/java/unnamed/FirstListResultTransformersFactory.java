/*
 * Dagger factory for the first-list transformer set, taken from
 * ItemTransformerHolder.getFirstListResultTransformers. Nothing is stored but the holder. get goes
 * through provideInstance to provideTransformers, which queries the holder again on each call and
 * rejects a null result with a NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class FirstListResultTransformersFactory implements Factory<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> {
    private final ItemTransformerHolder source;

    public FirstListResultTransformersFactory(ItemTransformerHolder source) {
        this.source = source;
    }

    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> get() {
        return provideInstance(source);
    }

    public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideInstance(ItemTransformerHolder instance) {
        return provideTransformers(instance);
    }

    /**
     * Static entry for generated component code; it only wraps the holder, so nothing is requested
     * from it until get runs.
     */
    public static FirstListResultTransformersFactory create(ItemTransformerHolder source) {
        return new FirstListResultTransformersFactory(source);
    }

    public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideTransformers(ItemTransformerHolder instance) {
        // The holder's set goes through Preconditions.checkNotNull together with the non-null @Provides message.
        return Preconditions.checkNotNull(instance.getFirstListResultTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
