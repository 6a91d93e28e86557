/*
 * Dagger factory that builds a new PopularChannelPresenter each time get() is called, taking one
 * value from each of six providers. get() and the static provideInstance share the same
 * construction, and create is the static counterpart of the constructor. The factory caches
 * nothing, so whether the dependencies are shared depends on how each provider is scoped.
 */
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
     * The providers are passed to PopularChannelPresenter by position in this order.
     */
    private final Provider<ChannelData> channelDataProvider;

    private final Provider<ClearCacheAction> clearCacheActionProvider;

    private final Provider<RefreshStateAction> refreshStateActionProvider;

    private final Provider<ResetStateAction> resetStateActionProvider;

    private final Provider<ExposureReporter> exposureReporterProvider;

    private final Provider<PopularRefreshPresenter> refreshPresenterProvider;

    public PopularChannelPresenterFactory(
            Provider<ChannelData> channelDataProvider,
            Provider<ClearCacheAction> clearCacheActionProvider,
            Provider<RefreshStateAction> refreshStateActionProvider,
            Provider<ResetStateAction> resetStateActionProvider,
            Provider<ExposureReporter> exposureReporterProvider,
            Provider<PopularRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.clearCacheActionProvider = clearCacheActionProvider;
        this.refreshStateActionProvider = refreshStateActionProvider;
        this.resetStateActionProvider = resetStateActionProvider;
        this.exposureReporterProvider = exposureReporterProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    @Override
    public PopularChannelPresenter get() {
        // Delegates to the static builder with the stored providers, so both paths build the
        // presenter the same way.
        return provideInstance(channelDataProvider, clearCacheActionProvider, refreshStateActionProvider, resetStateActionProvider, exposureReporterProvider, refreshPresenterProvider);
    }

    public static PopularChannelPresenter provideInstance(
            Provider<ChannelData> channelDataProvider,
            Provider<ClearCacheAction> clearCacheActionProvider,
            Provider<RefreshStateAction> refreshStateActionProvider,
            Provider<ResetStateAction> resetStateActionProvider,
            Provider<ExposureReporter> exposureReporterProvider,
            Provider<PopularRefreshPresenter> refreshPresenterProvider) {
        // Each provider is called once, left to right in argument order, so any side effects of
        // the providers happen in that order.
        return new PopularChannelPresenter(
                channelDataProvider.get(),
                clearCacheActionProvider.get(),
                refreshStateActionProvider.get(),
                resetStateActionProvider.get(),
                exposureReporterProvider.get(),
                refreshPresenterProvider.get());
    }

    public static PopularChannelPresenterFactory create(
            Provider<ChannelData> channelDataProvider,
            Provider<ClearCacheAction> clearCacheActionProvider,
            Provider<RefreshStateAction> refreshStateActionProvider,
            Provider<ResetStateAction> resetStateActionProvider,
            Provider<ExposureReporter> exposureReporterProvider,
            Provider<PopularRefreshPresenter> refreshPresenterProvider) {
        // Same as calling the constructor with the providers in the same order.
        return new PopularChannelPresenterFactory(
                channelDataProvider, clearCacheActionProvider, refreshStateActionProvider, resetStateActionProvider, exposureReporterProvider, refreshPresenterProvider);
    }
}
