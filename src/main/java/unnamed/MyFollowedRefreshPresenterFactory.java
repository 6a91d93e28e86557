package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListRefreshPresenter;

/**
 * Every get() takes one instance from each of the three providers and builds a new refresh
 * presenter.
 */
public final class MyFollowedRefreshPresenterFactory implements eub<MyFollowedItemListRefreshPresenter> {
    private final eui<WeMediaChannelPresenterV2> itemsProvider;
    private final eui<WeMediaChannelPresenter> cacheProvider;
    private final eui<WeMediaChannelSyncPresenter> storeProvider;

    public MyFollowedRefreshPresenterFactory(eui<WeMediaChannelPresenterV2> itemsProvider, eui<WeMediaChannelPresenter> cacheProvider, eui<WeMediaChannelSyncPresenter> storeProvider) {
        this.itemsProvider = itemsProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public MyFollowedItemListRefreshPresenter d() {
        return get();
    }

    public MyFollowedItemListRefreshPresenter get() {
        return newPresenter(itemsProvider, cacheProvider, storeProvider);
    }

    public static MyFollowedRefreshPresenterFactory create(eui<WeMediaChannelPresenterV2> itemsProvider, eui<WeMediaChannelPresenter> cacheProvider, eui<WeMediaChannelSyncPresenter> storeProvider) {
        return new MyFollowedRefreshPresenterFactory(itemsProvider, cacheProvider, storeProvider);
    }

    public static MyFollowedItemListRefreshPresenter newPresenter(eui<WeMediaChannelPresenterV2> itemsProvider, eui<WeMediaChannelPresenter> cacheProvider, eui<WeMediaChannelSyncPresenter> storeProvider) {
        // The arguments are positional in the order items, cache, store. Swapping them changes
        // which presenter fills which role.
        return new MyFollowedItemListRefreshPresenter(itemsProvider.d(), cacheProvider.d(), storeProvider.d());
    }
}
