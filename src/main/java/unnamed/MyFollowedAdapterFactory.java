package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListPresenter;

/**
 * Every get() builds a new adapter and nothing is cached here.
 */
public final class MyFollowedAdapterFactory implements eub<MyFollowedAdapter> {
    private final eui<MyFollowedItemListPresenter> presenterProvider;
    private final eui<Context> contextProvider;

    public MyFollowedAdapterFactory(eui<MyFollowedItemListPresenter> presenterProvider, eui<Context> contextProvider) {
        this.presenterProvider = presenterProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public MyFollowedAdapter d() {
        return get();
    }

    public MyFollowedAdapter get() {
        return newAdapter(presenterProvider, contextProvider);
    }

    public static MyFollowedAdapterFactory create(eui<MyFollowedItemListPresenter> presenterProvider, eui<Context> contextProvider) {
        return new MyFollowedAdapterFactory(presenterProvider, contextProvider);
    }

    public static MyFollowedAdapter newAdapter(eui<MyFollowedItemListPresenter> presenterProvider, eui<Context> contextProvider) {
        // Each new adapter takes one value from each provider, presenter first.
        return new MyFollowedAdapter(presenterProvider.d(), contextProvider.d());
    }
}
