package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provider for the first transformer set of ReadingHistoryTransformers; every get() asks the module again.
 */
public final class ReadingHistoryFirstTransformersFactory
        implements Factory<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> {
    private final ReadingHistoryTransformers module;

    public ReadingHistoryFirstTransformersFactory(ReadingHistoryTransformers module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> get() {
        return Preconditions.checkNotNull(module.getFirstTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ReadingHistoryFirstTransformersFactory create(ReadingHistoryTransformers module) {
        return new ReadingHistoryFirstTransformersFactory(module);
    }
}
