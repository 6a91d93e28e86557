/*
 * Builds a new DiscoveryRefreshPresenter on every get() from a DiscoverListAdapter and a
 * DiscoverListPresenter, reading each provider once per build.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoveryRefreshPresenterFactory implements Factory<DiscoveryRefreshPresenter> {
    private final Provider<DiscoverListAdapter> adapterProvider;

    private final Provider<DiscoverListPresenter> presenterProvider;

    public DiscoveryRefreshPresenterFactory(Provider<DiscoverListAdapter> adapterProvider, Provider<DiscoverListPresenter> presenterProvider) {
        this.adapterProvider = adapterProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public DiscoveryRefreshPresenter get() {
        return provideRefreshPresenter(adapterProvider, presenterProvider);
    }

    /**
     * Nothing is cached, so two get() calls give two presenters built from whatever the providers
     * return at each call.
     */
    public static DiscoveryRefreshPresenter provideRefreshPresenter(Provider<DiscoverListAdapter> adapterProvider, Provider<DiscoverListPresenter> presenterProvider) {
        return new DiscoveryRefreshPresenter(adapterProvider.get(), presenterProvider.get());
    }

    /**
     * create only stores the providers; they are first read when get() runs.
     */
    public static DiscoveryRefreshPresenterFactory create(Provider<DiscoverListAdapter> adapterProvider, Provider<DiscoverListPresenter> presenterProvider) {
        return new DiscoveryRefreshPresenterFactory(adapterProvider, presenterProvider);
    }
}
