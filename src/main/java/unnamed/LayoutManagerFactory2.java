/*
 * Supplies a vertical two-span StaggeredGridLayoutManager from RecyclerLayoutModule. The factory
 * is a single shared instance held by InstanceHolder, but each get() builds a new layout manager,
 * because the module calls new every time.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutManagerFactory2 implements Factory<RecyclerView.LayoutManager> {
  @Override public RecyclerView.LayoutManager get() {
    return provide();
  }

  public static RecyclerView.LayoutManager provide() {
    return provideLayoutManager();
  }

  public static LayoutManagerFactory2 instance() {
    return InstanceHolder.INSTANCE;
  }

  /** Proxies {@link RecyclerLayoutModule#provideLayoutManager()}*/
  public static RecyclerView.LayoutManager provideLayoutManager() {
    // A null manager would throw NullPointerException with the @Provides message.
    return Preconditions.checkNotNull(
        RecyclerLayoutModule.provideLayoutManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final LayoutManagerFactory2 INSTANCE = new LayoutManagerFactory2();
  }
}
