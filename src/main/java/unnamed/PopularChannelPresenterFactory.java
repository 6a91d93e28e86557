package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A factory that provides instances of {@link PopularChannelPresenter}.
 */
public final class PopularChannelPresenterFactory implements Factory<PopularChannelPresenter> {
    /**
     * The providers are passed to PopularChannelPresenter by position in this order. The field
     * names do not describe their types.
     */
    private final Provider<ChannelData> argsProvider;

    private final Provider<ClearCacheAction> contentRepoProvider;

    private final Provider<RefreshStateAction> cacheProvider;

    private final Provider<ResetStateAction> loaderProvider;

    private final Provider<ExposureReporter> eventProvider;

    private final Provider<PopularRefreshPresenter> refreshPresenterProvider;

    public PopularChannelPresenterFactory(
            Provider<ChannelData> argsProvider,
            Provider<ClearCacheAction> contentRepoProvider,
            Provider<RefreshStateAction> cacheProvider,
            Provider<ResetStateAction> loaderProvider,
            Provider<ExposureReporter> eventProvider,
            Provider<PopularRefreshPresenter> refreshPresenterProvider) {
        this.argsProvider = argsProvider;
        this.contentRepoProvider = contentRepoProvider;
        this.cacheProvider = cacheProvider;
        this.loaderProvider = loaderProvider;
        this.eventProvider = eventProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    /**
     * Every call builds a new PopularChannelPresenter.
     */
    @Override
    public PopularChannelPresenter get() {
        return provideInstance(argsProvider, contentRepoProvider, cacheProvider, loaderProvider, eventProvider, refreshPresenterProvider);
    }

    /**
     * Each provider's get() is called once per presenter, in constructor-argument order.
     */
    public static PopularChannelPresenter provideInstance(
            Provider<ChannelData> argsProvider,
            Provider<ClearCacheAction> contentRepoProvider,
            Provider<RefreshStateAction> cacheProvider,
            Provider<ResetStateAction> loaderProvider,
            Provider<ExposureReporter> eventProvider,
            Provider<PopularRefreshPresenter> refreshPresenterProvider) {
        return new PopularChannelPresenter(
                argsProvider.get(),
                contentRepoProvider.get(),
                cacheProvider.get(),
                loaderProvider.get(),
                eventProvider.get(),
                refreshPresenterProvider.get());
    }

    /**
     * Only stores the providers. Nothing is resolved until get().
     */
    public static PopularChannelPresenterFactory create(
            Provider<ChannelData> argsProvider,
            Provider<ClearCacheAction> contentRepoProvider,
            Provider<RefreshStateAction> cacheProvider,
            Provider<ResetStateAction> loaderProvider,
            Provider<ExposureReporter> eventProvider,
            Provider<PopularRefreshPresenter> refreshPresenterProvider) {
        return new PopularChannelPresenterFactory(
                argsProvider, contentRepoProvider, cacheProvider, loaderProvider, eventProvider, refreshPresenterProvider);
    }
}
