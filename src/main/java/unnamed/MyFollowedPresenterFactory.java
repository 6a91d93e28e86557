package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListRefreshPresenter;
import javax.inject.Provider;

/**
 * Every get() builds a new presenter around a refresh presenter freshly taken from the provider.
 */
public final class MyFollowedPresenterFactory implements eub<MyFollowedItemListPresenter> {
    private final Provider<MyFollowedItemListRefreshPresenter> refreshPresenterProvider;

    public MyFollowedPresenterFactory(Provider<MyFollowedItemListRefreshPresenter> refreshPresenterProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    @Override
    public MyFollowedItemListPresenter d() {
        return get();
    }

    public MyFollowedItemListPresenter get() {
        return newPresenter(refreshPresenterProvider);
    }

    public static MyFollowedPresenterFactory create(Provider<MyFollowedItemListRefreshPresenter> refreshPresenterProvider) {
        return new MyFollowedPresenterFactory(refreshPresenterProvider);
    }

    public static MyFollowedItemListPresenter newPresenter(Provider<MyFollowedItemListRefreshPresenter> refreshPresenterProvider) {
        return new MyFollowedItemListPresenter(refreshPresenterProvider.get());
    }
}
