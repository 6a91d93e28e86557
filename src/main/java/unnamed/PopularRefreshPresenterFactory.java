/*
 * Dagger factory that builds a PopularRefreshPresenterImpl from a model and the main and io
 * schedulers, then adds the transformer set as a separate injection step. The factory caches
 * nothing, so each get() returns a new instance.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class PopularRefreshPresenterFactory implements Factory<PopularRefreshPresenterImpl> {
    private final Provider<ChannelModel> modelProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    /**
     * Provides the set of ItemsResult transformers that is handed to the presenter after it is
     * built.
     */
    private final Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider;

    public PopularRefreshPresenterFactory(
            Provider<ChannelModel> modelProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
        this.modelProvider = modelProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public PopularRefreshPresenterImpl get() {
        return provideInstance(modelProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
    }

    public static PopularRefreshPresenterImpl provideInstance(
            Provider<ChannelModel> modelProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
        // The transformers are not a constructor argument, so they are injected after construction
        // and before the instance is returned.
        PopularRefreshPresenterImpl instance =
                new PopularRefreshPresenterImpl(
                        modelProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
        // The injection goes through TransformerPresenterInjector, which calls the presenter's
        // setTransformers.
        TransformerPresenterInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    public static PopularRefreshPresenterFactory create(
            Provider<ChannelModel> modelProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
        return new PopularRefreshPresenterFactory(
                modelProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
    }
}
