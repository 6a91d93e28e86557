package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A factory that provides instances of {@link PopularRefreshPresenter}.
 */
public final class PopularRefreshPresenterFactory2 implements Factory<PopularRefreshPresenter> {

    /**
     * These are matched to the PopularRefreshPresenter constructor by position. The field names do
     * not describe their types.
     */
    private final Provider<ListChannelPresenter> repoProvider;

    private final Provider<ChannelRefreshPresenter> modelProvider;

    private final Provider<ChannelPresenter> cacheProvider;

    private final Provider<PopularRefreshPresenterImpl> transformersProvider;

    public PopularRefreshPresenterFactory2(
            Provider<ListChannelPresenter> repoProvider,
            Provider<ChannelRefreshPresenter> modelProvider,
            Provider<ChannelPresenter> cacheProvider,
            Provider<PopularRefreshPresenterImpl> transformersProvider) {
        this.repoProvider = repoProvider;
        this.modelProvider = modelProvider;
        this.cacheProvider = cacheProvider;
        this.transformersProvider = transformersProvider;
    }

    /**
     * Provides an instance of PopularRefreshPresenter.
     *
     * @return an instance of PopularRefreshPresenter.
     */
    @Override
    public PopularRefreshPresenter get() {
        return provideInstance(repoProvider, modelProvider, cacheProvider, transformersProvider);
    }

    /**
     * Resolves each provider once per call and builds a new presenter every time.
     */
    public static PopularRefreshPresenter provideInstance(
            Provider<ListChannelPresenter> repoProvider,
            Provider<ChannelRefreshPresenter> modelProvider,
            Provider<ChannelPresenter> cacheProvider,
            Provider<PopularRefreshPresenterImpl> transformersProvider) {
        return new PopularRefreshPresenter(repoProvider.get(), modelProvider.get(), cacheProvider.get(), transformersProvider.get());
    }

    /**
     * Creates a factory for PopularRefreshPresenter from the given providers.
     *
     * @return a factory to provide instances of PopularRefreshPresenter
     */
    public static PopularRefreshPresenterFactory2 create(
            Provider<ListChannelPresenter> repoProvider,
            Provider<ChannelRefreshPresenter> modelProvider,
            Provider<ChannelPresenter> cacheProvider,
            Provider<PopularRefreshPresenterImpl> transformersProvider) {
        return new PopularRefreshPresenterFactory2(
                repoProvider, modelProvider, cacheProvider, transformersProvider);
    }

}
