package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

/**
 * Unscoped factory. Each get() builds a new NormalChannelPresenter and resolves all six providers
 * at that moment.
 */
public final class NormalChannelPresenterFactory implements Factory<NormalChannelPresenter> {

    private final InstanceProvider<ChannelData> channelArgsProvider;

    private final InstanceProvider<ClearCacheAction> channelModelProvider;

    private final InstanceProvider<RefreshStateAction> channelUseCaseProvider;

    private final InstanceProvider<ResetStateAction> channelListProvider;

    private final InstanceProvider<ExposureReporter> channelStateProvider;

    private final InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider;

    public NormalChannelPresenterFactory(
            InstanceProvider<ChannelData> channelArgsProvider,
            InstanceProvider<ClearCacheAction> channelModelProvider,
            InstanceProvider<RefreshStateAction> channelUseCaseProvider,
            InstanceProvider<ResetStateAction> channelListProvider,
            InstanceProvider<ExposureReporter> channelStateProvider,
            InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider) {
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

    /**
     * Providers are resolved in argument order: ChannelData, ClearCacheAction, RefreshStateAction,
     * ResetStateAction, ExposureReporter, NormalRefreshPresenter. Any side effects of creating
     * them therefore happen in that sequence.
     */
    public static NormalChannelPresenter provideNormalChannelPresenter(
            InstanceProvider<ChannelData> channelArgsProvider,
            InstanceProvider<ClearCacheAction> channelModelProvider,
            InstanceProvider<RefreshStateAction> channelUseCaseProvider,
            InstanceProvider<ResetStateAction> channelListProvider,
            InstanceProvider<ExposureReporter> channelStateProvider,
            InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider) {
        // Arguments are passed by position. This order must match the NormalChannelPresenter
        // constructor.
        return new NormalChannelPresenter(
                channelArgsProvider.get(),
                channelModelProvider.get(),
                channelUseCaseProvider.get(),
                channelListProvider.get(),
                channelStateProvider.get(),
                refreshPresenterProvider.get());
    }

    /**
     * Equivalent to calling the constructor directly. It holds no shared instance.
     */
    public static NormalChannelPresenterFactory create(
            InstanceProvider<ChannelData> channelArgsProvider,
            InstanceProvider<ClearCacheAction> channelModelProvider,
            InstanceProvider<RefreshStateAction> channelUseCaseProvider,
            InstanceProvider<ResetStateAction> channelListProvider,
            InstanceProvider<ExposureReporter> channelStateProvider,
            InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider) {
        return new NormalChannelPresenterFactory(
                channelArgsProvider,
                channelModelProvider,
                channelUseCaseProvider,
                channelListProvider,
                channelStateProvider,
                refreshPresenterProvider);
    }
}
