/*
 * Dagger factory for the second-list transformer set, which ItemTransformerHolder takes from its
 * retry transformers. Calls run from get to provideInstance to provideTransformers, and each call
 * asks the holder again. A null set becomes a NullPointerException with the @Provides message
 * rather than being passed on.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class SecondListResultTransformersFactory implements Factory<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> {
    private final ItemTransformerHolder source;

    public SecondListResultTransformersFactory(ItemTransformerHolder source) {
        this.source = source;
    }

    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> get() {
        return provideInstance(source);
    }

    public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideInstance(ItemTransformerHolder instance) {
        return provideTransformers(instance);
    }

    /**
     * Only wraps the holder; the set is not requested until get runs.
     */
    public static SecondListResultTransformersFactory create(ItemTransformerHolder source) {
        return new SecondListResultTransformersFactory(source);
    }

    public static Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> provideTransformers(ItemTransformerHolder instance) {
        // The holder's set goes through Preconditions.checkNotNull together with the non-null @Provides message.
        return Preconditions.checkNotNull(instance.getSecondListResultTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
