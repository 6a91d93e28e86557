/*
 * Provides the column-gap ItemDecoration for the recycler list. The decoration is built from the
 * Context obtained through the injected provider. get() and createInstance() read the Context, and
 * the static helpers call RecyclerViewModule and null-check the result.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ItemDecorationFactory3 implements Factory<RecyclerView.ItemDecoration> {

    private final Provider<Context> contextProvider;

    public ItemDecorationFactory3(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public RecyclerView.ItemDecoration createInstance() {
        return provideItemDecorationFromProvider(contextProvider);
    }

    public static RecyclerView.ItemDecoration provideItemDecorationFromProvider(
            Provider<Context> contextProvider) {
        // The Context is read on each call. In RecyclerChannelComponentImpl the provider is the
        // cached ContextFactory3 one.
        return provideNonNullItemDecoration(contextProvider.get());
    }

    public static ItemDecorationFactory3 create(Provider<Context> contextProvider) {
        return new ItemDecorationFactory3(contextProvider);
    }

    public static RecyclerView.ItemDecoration provideNonNullItemDecoration(Context context) {
        // The module reads a dimension resource through this Context, so a Context without that
        // resource fails inside the module call, before this check.
        return Preconditions.checkNotNull(
                RecyclerViewModule.provideItemDecoration(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecyclerView.ItemDecoration get() {
        return createInstance();
    }
}
