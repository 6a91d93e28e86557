package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryRefreshPresenter;

/**
 * Each get() builds a new DiscoveryPresenter and calls both providers again.
 */
public final class DiscoveryPresenterFactory implements Factory<DiscoveryPresenter> {
    private final InstanceProvider<DiscoveryRefreshPresenter> refreshPresenterProvider;
    private final InstanceProvider<ChannelData> channelDataProvider;

    public DiscoveryPresenterFactory(InstanceProvider<DiscoveryRefreshPresenter> refreshPresenterProvider, InstanceProvider<ChannelData> channelDataProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.channelDataProvider = channelDataProvider;
    }

    @Override
    public DiscoveryPresenter get() {
        return providePresenter(
                refreshPresenterProvider,
                channelDataProvider);
    }

    public static DiscoveryPresenter providePresenter(InstanceProvider<DiscoveryRefreshPresenter> refreshPresenterProvider,
                                                      InstanceProvider<ChannelData> channelDataProvider) {
        // Both dependencies are fetched eagerly in this order, refresh presenter first, then
        // channel data.
        return new DiscoveryPresenter(refreshPresenterProvider.get(), channelDataProvider.get());
    }

    public static DiscoveryPresenterFactory create(InstanceProvider<DiscoveryRefreshPresenter> refreshPresenterProvider, InstanceProvider<ChannelData> channelDataProvider) {
        // This only captures the providers. No instance is built until get().
        return new DiscoveryPresenterFactory(refreshPresenterProvider, channelDataProvider);
    }
}
