/*
 * Dagger factory that supplies the data-result transformer set by asking an ItemTransformerHolder
 * for it. Both get and provideInstance end in provideTransformers. That method asks the holder on
 * each call and throws NullPointerException if the holder returns null, so this class caches
 * nothing itself.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class DataResultTransformersFactory implements Factory<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> {
    /**
     * Fixed for the life of the factory; every get reads from this same holder.
     */
    private final ItemTransformerHolder source;

    public DataResultTransformersFactory(ItemTransformerHolder source) {
        this.source = source;
    }

    public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> get() {
        return provideInstance(source);
    }

    public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideInstance(ItemTransformerHolder instance) {
        return provideTransformers(instance);
    }

    public static DataResultTransformersFactory create(ItemTransformerHolder source) {
        return new DataResultTransformersFactory(source);
    }

    public static Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> provideTransformers(ItemTransformerHolder instance) {
        // The holder's set goes through Preconditions.checkNotNull together with the non-null @Provides message.
        return Preconditions.checkNotNull(instance.getDataResultTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
