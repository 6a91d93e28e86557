/*
 * Dagger factory for MyFollowedItemListPresenter: each get pulls one refresh presenter from the
 * provider and wraps it in a new list presenter. The provider is read only inside get, not when
 * create runs, so building the factory constructs nothing.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyFollowedPresenterFactory implements Factory<MyFollowedItemListPresenter> {
    private final Provider<MyFollowedItemListRefreshPresenter> refreshPresenterProvider;

    public MyFollowedPresenterFactory(Provider<MyFollowedItemListRefreshPresenter> refreshPresenterProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public MyFollowedItemListPresenter get() {
        return newPresenter(refreshPresenterProvider);
    }

    public static MyFollowedPresenterFactory create(Provider<MyFollowedItemListRefreshPresenter> refreshPresenterProvider) {
        return new MyFollowedPresenterFactory(refreshPresenterProvider);
    }

    /**
     * Shared by get and generated component code, so both paths build the presenter the same way.
     */
    public static MyFollowedItemListPresenter newPresenter(Provider<MyFollowedItemListRefreshPresenter> refreshPresenterProvider) {
        return new MyFollowedItemListPresenter(refreshPresenterProvider.get());
    }
}
