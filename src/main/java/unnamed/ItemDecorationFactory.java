/*
 * Supplies the grid RecyclerView.ItemDecoration from ListViewModule.GridLayoutModule, which builds
 * a new GridSpacingItemDecoration with arguments 3, 3, 3 on each call.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final ListViewModule.GridLayoutModule module;

  public ItemDecorationFactory(ListViewModule.GridLayoutModule module) {
    this.module = module;
  }

  /**
   * Takes no providers, so each get() just builds a fresh decoration from the module.
   */
  public RecyclerView.ItemDecoration get() {
    return provideInstance(module);
  }

  public static RecyclerView.ItemDecoration provideInstance(ListViewModule.GridLayoutModule module) {
    return provideItemDecoration(module);
  }

  public static ItemDecorationFactory create(ListViewModule.GridLayoutModule module) {
    return new ItemDecorationFactory(module);
  }

  /**
   * The module method never returns null, so with the shown module this check cannot fail.
   */
  public static RecyclerView.ItemDecoration provideItemDecoration(ListViewModule.GridLayoutModule instance) {
    // Unlike the linear module's decoration, this one goes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(
        instance.createGridItemDecoration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
