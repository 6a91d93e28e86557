/*
 * Dagger factory for MyFollowedAdapter. It holds providers rather than values, so each get pulls a
 * presenter and a context from them and builds a new adapter. Whether the presenter is shared
 * depends on how its provider is scoped, and create only wraps the providers without building
 * anything.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyFollowedAdapterFactory implements Factory<MyFollowedAdapter> {
    private final Provider<MyFollowedItemListPresenter> presenterProvider;
    private final Provider<Context> contextProvider;

    public MyFollowedAdapterFactory(Provider<MyFollowedItemListPresenter> presenterProvider, Provider<Context> contextProvider) {
        this.presenterProvider = presenterProvider;
        this.contextProvider = contextProvider;
    }

    public MyFollowedAdapter get() {
        return newAdapter(presenterProvider, contextProvider);
    }

    public static MyFollowedAdapterFactory create(Provider<MyFollowedItemListPresenter> presenterProvider, Provider<Context> contextProvider) {
        return new MyFollowedAdapterFactory(presenterProvider, contextProvider);
    }

    public static MyFollowedAdapter newAdapter(Provider<MyFollowedItemListPresenter> presenterProvider, Provider<Context> contextProvider) {
        return new MyFollowedAdapter(presenterProvider.get(), contextProvider.get());
    }
}
