package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provider for the second transformer set of ReadingHistoryTransformers; every get() asks the module again.
 */
public final class ReadingHistorySecondTransformersFactory
        implements Factory<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> {
    private final ReadingHistoryTransformers module;

    public ReadingHistorySecondTransformersFactory(ReadingHistoryTransformers module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> get() {
        return Preconditions.checkNotNull(module.getSecondTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ReadingHistorySecondTransformersFactory create(ReadingHistoryTransformers module) {
        return new ReadingHistorySecondTransformersFactory(module);
    }
}
