package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListRefreshPresenter;

/**
 * Every get() builds a new presenter around a refresh presenter freshly taken from the provider.
 */
public final class MyFollowedPresenterFactory implements eub<MyFollowedItemListPresenter> {
    private final eui<MyFollowedItemListRefreshPresenter> refreshPresenterProvider;

    public MyFollowedPresenterFactory(eui<MyFollowedItemListRefreshPresenter> refreshPresenterProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    @Override
    public MyFollowedItemListPresenter d() {
        return get();
    }

    public MyFollowedItemListPresenter get() {
        return newPresenter(refreshPresenterProvider);
    }

    public static MyFollowedPresenterFactory create(eui<MyFollowedItemListRefreshPresenter> refreshPresenterProvider) {
        return new MyFollowedPresenterFactory(refreshPresenterProvider);
    }

    public static MyFollowedItemListPresenter newPresenter(eui<MyFollowedItemListRefreshPresenter> refreshPresenterProvider) {
        return new MyFollowedItemListPresenter(refreshPresenterProvider.d());
    }
}
