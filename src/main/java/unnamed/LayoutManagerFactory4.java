/*
 * Turns a RecyclerModule and a Context provider into a RecyclerView.LayoutManager, rejecting null
 * results.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for the layout manager. get() asks the module on every call, using a Context
 * taken fresh from contextProvider each time.
 */
public final class LayoutManagerFactory4 implements Factory<RecyclerView.LayoutManager> {
    private final RecyclerModule module;
    private final Provider<Context> contextProvider;

    public LayoutManagerFactory4(RecyclerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public RecyclerView.LayoutManager get() {
        return provideLayoutManager(module, contextProvider);
    }

    public static RecyclerView.LayoutManager provideLayoutManager(
            RecyclerModule module, Provider<Context> contextProvider) {
        // The static form lets callers pass a module and a provider without holding a factory;
        // get() delegates here.
        return proxyCreateLayoutManager(module, contextProvider.get());
    }

    /**
     * Only stores both arguments in a new factory; nothing is called until get().
     */
    public static LayoutManagerFactory4 create(
            RecyclerModule module, Provider<Context> contextInstanceProvider) {
        return new LayoutManagerFactory4(module, contextInstanceProvider);
    }

    /** Proxies {@link RecyclerModule#createLayoutManager(Context)}. */
    public static RecyclerView.LayoutManager proxyCreateLayoutManager(
            RecyclerModule instance, Context context) {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        // RecyclerModule builds a new LinearLayoutManager on each call, so every get() yields a
        // new, separate manager.
        return Preconditions.checkNotNull(instance.createLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
