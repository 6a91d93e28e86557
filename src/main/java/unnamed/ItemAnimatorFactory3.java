package unnamed;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import javax.annotation.Nullable;

/**
 * Provider around RecyclerModule.createItemAnimator. get() asks the module on every call
 * and caches nothing. The result may be null.
 */
public final class ItemAnimatorFactory3 implements Factory<RecyclerView.ItemAnimator> {
    private final RecyclerModule module;

    public ItemAnimatorFactory3(RecyclerModule module) {
        this.module = module;
    }

    @Nullable public RecyclerView.ItemAnimator get() {
        return providesItemAnimator(module);
    }

    @Nullable
    public static RecyclerView.ItemAnimator providesItemAnimator(RecyclerModule module) {
        return proxyCreateItemAnimator(module);
    }

    public static ItemAnimatorFactory3 create(RecyclerModule module) {
        return new ItemAnimatorFactory3(module);
    }

    /** Proxies {@link RecyclerModule#createItemAnimator()}. */
    @Nullable
    public static RecyclerView.ItemAnimator proxyCreateItemAnimator(RecyclerModule instance) {
        return instance.createItemAnimator();
    }
}
