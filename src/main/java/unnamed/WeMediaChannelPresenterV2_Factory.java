/*
 * Dagger factory for WeMediaChannelPresenterV2 that holds providers for the data source, two
 * schedulers and a transformer set. Each get builds a new presenter from the first three and then
 * injects the transformer set, so the object is fully set up before it is returned.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class WeMediaChannelPresenterV2_Factory implements Factory<WeMediaChannelPresenterV2> {
    private final Provider<WeMediaChannelDataSource> dataSourceProvider;
    /**
     * Both schedulers have the same type, so only the argument position tells the worker scheduler
     * (second) from the main one (third).
     */
    private final Provider<Scheduler> workerProvider;
    private final Provider<Scheduler> mainProvider;
    /**
     * The transformer set is not a constructor argument; it arrives through setTransformers after
     * construction.
     */
    private final Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

    public WeMediaChannelPresenterV2_Factory(Provider<WeMediaChannelDataSource> dataSourceProvider,
                                           Provider<Scheduler> workerProvider,
                                           Provider<Scheduler> mainProvider,
                                           Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.workerProvider = workerProvider;
        this.mainProvider = mainProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public WeMediaChannelPresenterV2 get() {
        return newInstance(dataSourceProvider, workerProvider, mainProvider, transformersProvider);
    }

    public static WeMediaChannelPresenterV2 newInstance(Provider<WeMediaChannelDataSource> dataSourceProvider, Provider<Scheduler> workerProvider, Provider<Scheduler> mainProvider, Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
        WeMediaChannelPresenterV2 instance = new WeMediaChannelPresenterV2(dataSourceProvider.get(), workerProvider.get(), mainProvider.get());
        // Transformers are set only after the superclass constructor has run, so they are not yet
        // present while that constructor executes.
        WeMediaChannelPresenterV2_MembersInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }
    public static WeMediaChannelPresenterV2_Factory create(Provider<WeMediaChannelDataSource> dataSourceProvider,
                                                         Provider<Scheduler> workerProvider,
                                                         Provider<Scheduler> mainProvider,
                                                         Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
        // Only stores the providers; each is resolved on every get, so the data source is shared
        // only if its provider returns a shared one.
        return new WeMediaChannelPresenterV2_Factory(dataSourceProvider, workerProvider, mainProvider, transformersProvider);
    }
}
