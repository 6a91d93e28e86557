/*
 * Builds a new DiscoveryPresenter on every get() from a DiscoveryRefreshPresenter and the
 * ChannelData card, asking each provider once per build.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoveryPresenterFactory implements Factory<DiscoveryPresenter> {
    private final Provider<DiscoveryRefreshPresenter> refreshPresenterProvider;
    private final Provider<ChannelData> channelDataProvider;

    public DiscoveryPresenterFactory(Provider<DiscoveryRefreshPresenter> refreshPresenterProvider, Provider<ChannelData> channelDataProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.channelDataProvider = channelDataProvider;
    }

    @Override
    public DiscoveryPresenter get() {
        return providePresenter(
                refreshPresenterProvider,
                channelDataProvider);
    }

    /**
     * Providers are read in argument order, the refresh presenter first and then the card, so any
     * side effects of building them follow that order.
     */
    public static DiscoveryPresenter providePresenter(Provider<DiscoveryRefreshPresenter> refreshPresenterProvider,
                                                      Provider<ChannelData> channelDataProvider) {
        return new DiscoveryPresenter(refreshPresenterProvider.get(), channelDataProvider.get());
    }

    /**
     * Wraps the providers without reading them; nothing is built until get() is called.
     */
    public static DiscoveryPresenterFactory create(Provider<DiscoveryRefreshPresenter> refreshPresenterProvider, Provider<ChannelData> channelDataProvider) {
        return new DiscoveryPresenterFactory(refreshPresenterProvider, channelDataProvider);
    }
}
