/*
 * Provides the staggered-grid LayoutManager for the recycler list. One shared stateless factory
 * instance is used, but each get() asks RecyclerViewModule for a new manager. That value is
 * null-checked before it is returned.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutManagerFactory5 implements Factory<RecyclerView.LayoutManager> {

    /**
     * Shared stateless instance, so singletonInstance() never allocates.
     */
    private static final LayoutManagerFactory5 instance = new LayoutManagerFactory5();

    public RecyclerView.LayoutManager createInstance() {
        return provideLayoutManagerValue();
    }

    public static RecyclerView.LayoutManager provideLayoutManagerValue() {
        return provideNonNullLayoutManager();
    }

    public static LayoutManagerFactory5 singletonInstance() {
        return instance;
    }

    public static RecyclerView.LayoutManager provideNonNullLayoutManager() {
        // A new manager per call suits RecyclerView, which rejects a LayoutManager already
        // attached to another RecyclerView. DoubleCheck in the component keeps one per component.
        return Preconditions.checkNotNull(
                RecyclerViewModule.provideLayoutManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return createInstance();
    }
}
