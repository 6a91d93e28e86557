/*
 * Dagger factory for WeMediaChannelSyncPresenter with providers for the data source, two
 * schedulers and a set of ItemsResult transformers. Every get resolves all four providers, builds
 * a new presenter from the first three and injects the transformer set before returning it.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class WeMediaChannelSyncPresenter_Factory implements Factory<WeMediaChannelSyncPresenter> {
    private final Provider<WeMediaChannelDataSource> dataSourceProvider;
    /**
     * Position alone separates the worker scheduler (second argument) from the main one (third),
     * since both are Scheduler.
     */
    private final Provider<Scheduler> workerProvider;
    private final Provider<Scheduler> mainProvider;
    /**
     * Transformers here map ItemsResult to ItemsResult, unlike the other WeMedia presenter
     * factories, which use ItemResponse.
     */
    private final Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider;

    public WeMediaChannelSyncPresenter_Factory(Provider<WeMediaChannelDataSource> dataSourceProvider,
                                           Provider<Scheduler> workerProvider,
                                           Provider<Scheduler> mainProvider,
                                           Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.workerProvider = workerProvider;
        this.mainProvider = mainProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public WeMediaChannelSyncPresenter get() {
        // No instance is cached between calls.
        return newInstance(dataSourceProvider, workerProvider, mainProvider, transformersProvider);
    }

    public static WeMediaChannelSyncPresenter newInstance(Provider<WeMediaChannelDataSource> dataSourceProvider, Provider<Scheduler> workerProvider, Provider<Scheduler> mainProvider, Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
        // The presenter is constructed before the transformer provider is asked, so its
        // constructor runs without transformers.
        WeMediaChannelSyncPresenter instance = new WeMediaChannelSyncPresenter(dataSourceProvider.get(), workerProvider.get(), mainProvider.get());
        WeMediaChannelSyncPresenter_MembersInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }
    public static WeMediaChannelSyncPresenter_Factory create(Provider<WeMediaChannelDataSource> dataSourceProvider,
                                                         Provider<Scheduler> workerProvider,
                                                         Provider<Scheduler> mainProvider,
                                                         Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
        // Only stores the four providers; a failing provider shows up at get, not here.
        return new WeMediaChannelSyncPresenter_Factory(dataSourceProvider, workerProvider, mainProvider, transformersProvider);
    }
}
