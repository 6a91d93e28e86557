/*
 * Supplies the list's item decoration on each get(). It takes a Context from contextProvider and
 * calls the static RecyclerModule.createItemDecoration, so no module instance is needed.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import javax.annotation.Nullable;
import javax.inject.Provider;

public final class ItemDecorationFactory2 implements Factory<RecyclerView.ItemDecoration> {
    private final Provider<Context> contextProvider;

    public ItemDecorationFactory2(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Nullable public RecyclerView.ItemDecoration get() {
        return provideItemDecoration(contextProvider);
    }

    @Nullable
    public static RecyclerView.ItemDecoration provideItemDecoration(Provider<Context> contextProvider) {
        // contextProvider.get() runs on every call. RecyclerModule.createItemDecoration returns
        // null, so get() yields null, and no non-null check is applied here, unlike the layout
        // manager provider.
        return provideDecoration(contextProvider.get());
    }

    public static ItemDecorationFactory2 create(Provider<Context> contextProvider) {
        return new ItemDecorationFactory2(contextProvider);
    }

    /** Proxies {@link RecyclerModule#createItemDecoration(Context)}. */
    @Nullable
    public static RecyclerView.ItemDecoration provideDecoration(Context context) {
        return RecyclerModule.createItemDecoration(context);
    }
}
