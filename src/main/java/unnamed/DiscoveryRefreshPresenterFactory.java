package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryRefreshPresenter;

/**
 * Each get() builds a new DiscoveryRefreshPresenter and calls both providers again.
 */
public final class DiscoveryRefreshPresenterFactory implements Factory<DiscoveryRefreshPresenter> {
    private final InstanceProvider<DiscoverListAdapter> adapterProvider;

    private final InstanceProvider<DiscoverListPresenter> presenterProvider;

    public DiscoveryRefreshPresenterFactory(InstanceProvider<DiscoverListAdapter> adapterProvider, InstanceProvider<DiscoverListPresenter> presenterProvider) {
        this.adapterProvider = adapterProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public DiscoveryRefreshPresenter get() {
        return provideRefreshPresenter(adapterProvider, presenterProvider);
    }

    public static DiscoveryRefreshPresenter provideRefreshPresenter(InstanceProvider<DiscoverListAdapter> adapterProvider, InstanceProvider<DiscoverListPresenter> presenterProvider) {
        // Argument order must match the constructor: adapter first, then the list presenter.
        return new DiscoveryRefreshPresenter(adapterProvider.get(), presenterProvider.get());
    }

    public static DiscoveryRefreshPresenterFactory create(InstanceProvider<DiscoverListAdapter> adapterProvider, InstanceProvider<DiscoverListPresenter> presenterProvider) {
        // This only captures the providers. No instance is built until get().
        return new DiscoveryRefreshPresenterFactory(adapterProvider, presenterProvider);
    }
}
