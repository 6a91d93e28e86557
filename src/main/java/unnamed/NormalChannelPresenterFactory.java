/*
 * Supplies a new NormalChannelPresenter on each get(), built from six providers: channel data,
 * three state actions, an exposure reporter and a NormalRefreshPresenter. get() forwards the held
 * providers to the static overload, which resolves each one and passes the results to the
 * presenter constructor in a fixed order. There is no null check and no caching here, so sharing
 * depends on how the providers passed to create are scoped.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NormalChannelPresenterFactory implements Factory<NormalChannelPresenter> {

    /**
     * Supplies ChannelData, the presenter's first constructor argument.
     */
    private final Provider<ChannelData> channelArgsProvider;

    /**
     * Supplies ClearCacheAction, the second constructor argument.
     */
    private final Provider<ClearCacheAction> channelModelProvider;

    /**
     * Supplies RefreshStateAction, the third constructor argument.
     */
    private final Provider<RefreshStateAction> channelUseCaseProvider;

    /**
     * Supplies ResetStateAction, the fourth constructor argument.
     */
    private final Provider<ResetStateAction> channelListProvider;

    /**
     * Supplies ExposureReporter, the fifth constructor argument.
     */
    private final Provider<ExposureReporter> channelStateProvider;

    /**
     * Supplies NormalRefreshPresenter, the last argument, which is resolved once for each
     * presenter built.
     */
    private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

    public NormalChannelPresenterFactory(
            Provider<ChannelData> channelArgsProvider,
            Provider<ClearCacheAction> channelModelProvider,
            Provider<RefreshStateAction> channelUseCaseProvider,
            Provider<ResetStateAction> channelListProvider,
            Provider<ExposureReporter> channelStateProvider,
            Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        this.channelArgsProvider = channelArgsProvider;
        this.channelModelProvider = channelModelProvider;
        this.channelUseCaseProvider = channelUseCaseProvider;
        this.channelListProvider = channelListProvider;
        this.channelStateProvider = channelStateProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    @Override
    public NormalChannelPresenter get() {
        return provideNormalChannelPresenter(
                channelArgsProvider,
                channelModelProvider,
                channelUseCaseProvider,
                channelListProvider,
                channelStateProvider,
                refreshPresenterProvider);
    }

    public static NormalChannelPresenter provideNormalChannelPresenter(
            Provider<ChannelData> channelArgsProvider,
            Provider<ClearCacheAction> channelModelProvider,
            Provider<RefreshStateAction> channelUseCaseProvider,
            Provider<ResetStateAction> channelListProvider,
            Provider<ExposureReporter> channelStateProvider,
            Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        // Each provider is resolved once per call in constructor order, so scoped providers yield
        // shared instances and unscoped ones yield fresh instances.
        return new NormalChannelPresenter(
                channelArgsProvider.get(),
                channelModelProvider.get(),
                channelUseCaseProvider.get(),
                channelListProvider.get(),
                channelStateProvider.get(),
                refreshPresenterProvider.get());
    }

    public static NormalChannelPresenterFactory create(
            Provider<ChannelData> channelArgsProvider,
            Provider<ClearCacheAction> channelModelProvider,
            Provider<RefreshStateAction> channelUseCaseProvider,
            Provider<ResetStateAction> channelListProvider,
            Provider<ExposureReporter> channelStateProvider,
            Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        return new NormalChannelPresenterFactory(
                channelArgsProvider,
                channelModelProvider,
                channelUseCaseProvider,
                channelListProvider,
                channelStateProvider,
                refreshPresenterProvider);
    }
}
