/*
 * Dagger factory for the followed list's refresh presenter. Each get pulls one instance from each
 * of the three providers, in the order V2 channel presenter, channel presenter, sync presenter.
 * They reach the constructor in that same order, and that order is what ties each provider to its
 * role, so the three must not be swapped.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyFollowedRefreshPresenterFactory implements Factory<MyFollowedItemListRefreshPresenter> {
    private final Provider<WeMediaChannelPresenterV2> itemsProvider;
    private final Provider<WeMediaChannelPresenter> cacheProvider;
    private final Provider<WeMediaChannelSyncPresenter> storeProvider;

    public MyFollowedRefreshPresenterFactory(Provider<WeMediaChannelPresenterV2> itemsProvider, Provider<WeMediaChannelPresenter> cacheProvider, Provider<WeMediaChannelSyncPresenter> storeProvider) {
        this.itemsProvider = itemsProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
    }

    public MyFollowedItemListRefreshPresenter get() {
        return newPresenter(itemsProvider, cacheProvider, storeProvider);
    }

    public static MyFollowedRefreshPresenterFactory create(Provider<WeMediaChannelPresenterV2> itemsProvider, Provider<WeMediaChannelPresenter> cacheProvider, Provider<WeMediaChannelSyncPresenter> storeProvider) {
        return new MyFollowedRefreshPresenterFactory(itemsProvider, cacheProvider, storeProvider);
    }

    /**
     * Reused by get; every call yields a new refresh presenter built from fresh provider lookups.
     */
    public static MyFollowedItemListRefreshPresenter newPresenter(Provider<WeMediaChannelPresenterV2> itemsProvider, Provider<WeMediaChannelPresenter> cacheProvider, Provider<WeMediaChannelSyncPresenter> storeProvider) {
        return new MyFollowedItemListRefreshPresenter(itemsProvider.get(), cacheProvider.get(), storeProvider.get());
    }
}
