/*
 * Dagger factory for WeMediaChannelPresenter holding providers for the data source, worker and
 * main schedulers and the transformer set. get resolves all four on every call, constructs the
 * presenter from the first three, then sets the transformers through the members injector before
 * returning it.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class WeMediaChannelPresenter_Factory implements Factory<WeMediaChannelPresenter> {
    private final Provider<WeMediaChannelDataSource> dataSourceProvider;
    /**
     * Worker and main schedulers share one type; they are told apart only by their position in the
     * constructor call.
     */
    private final Provider<Scheduler> workerProvider;
    private final Provider<Scheduler> mainProvider;
    /**
     * The transformer set is injected after construction, not passed to the constructor.
     */
    private final Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

    public WeMediaChannelPresenter_Factory(Provider<WeMediaChannelDataSource> dataSourceProvider,
                                           Provider<Scheduler> workerProvider,
                                           Provider<Scheduler> mainProvider,
                                           Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.workerProvider = workerProvider;
        this.mainProvider = mainProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public WeMediaChannelPresenter get() {
        return newInstance(dataSourceProvider, workerProvider, mainProvider, transformersProvider);
    }

    public static WeMediaChannelPresenter newInstance(Provider<WeMediaChannelDataSource> dataSourceProvider, Provider<Scheduler> workerProvider, Provider<Scheduler> mainProvider, Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
        // Providers are resolved in field order, and the transformer provider only after the
        // presenter exists.
        WeMediaChannelPresenter instance = new WeMediaChannelPresenter(dataSourceProvider.get(), workerProvider.get(), mainProvider.get());
        // The presenter leaves newInstance only once its transformers are set.
        WeMediaChannelPresenter_MembersInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }
    public static WeMediaChannelPresenter_Factory create(Provider<WeMediaChannelDataSource> dataSourceProvider,
                                                         Provider<Scheduler> workerProvider,
                                                         Provider<Scheduler> mainProvider,
                                                         Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
        // Just wraps the constructor; providers are resolved per get, so sharing of the data
        // source depends on its provider.
        return new WeMediaChannelPresenter_Factory(dataSourceProvider, workerProvider, mainProvider, transformersProvider);
    }
}
