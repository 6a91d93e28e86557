package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provider for the holder's first list transformers. create() makes a new factory on every call,
 * and every get() asks the holder again instead of caching.
 */
public final class FirstListResultTransformersFactory implements eub<Set<ObservableTransformer<BaseListResult<FeedItem>, BaseListResult<FeedItem>>>> {
    private final ItemTransformerHolder source;

    public FirstListResultTransformersFactory(ItemTransformerHolder source) {
        this.source = source;
    }

    @Override
    public Set<ObservableTransformer<BaseListResult<FeedItem>, BaseListResult<FeedItem>>> d() {
        return get();
    }

    public Set<ObservableTransformer<BaseListResult<FeedItem>, BaseListResult<FeedItem>>> get() {
        return provideInstance(source);
    }

    public static Set<ObservableTransformer<BaseListResult<FeedItem>, BaseListResult<FeedItem>>> provideInstance(ItemTransformerHolder instance) {
        return provideTransformers(instance);
    }

    public static FirstListResultTransformersFactory create(ItemTransformerHolder source) {
        return new FirstListResultTransformersFactory(source);
    }

    public static Set<ObservableTransformer<BaseListResult<FeedItem>, BaseListResult<FeedItem>>> provideTransformers(ItemTransformerHolder instance) {
        // The holder's set goes through eud.a together with the non-null @Provides message.
        return eud.a(instance.getFirstListResultTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
