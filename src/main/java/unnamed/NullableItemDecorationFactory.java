/*
 * Supplies the linear module's item decoration, which is null, so every level from get() down
 * carries @Nullable and does no null check.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import javax.annotation.Nullable;

public final class NullableItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final ListViewModule.LinearLayoutModule module;

  public NullableItemDecorationFactory(ListViewModule.LinearLayoutModule module) {
    this.module = module;
  }

  /**
   * With the shown module, callers of get() receive null, so any consumer must handle a missing
   * decoration.
   */
  @Nullable
  public RecyclerView.ItemDecoration get() {
    return provideInstance(module);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideInstance(ListViewModule.LinearLayoutModule module) {
    return provideItemDecoration(module);
  }

  /**
   * Takes no providers; the module alone determines the result.
   */
  public static NullableItemDecorationFactory create(ListViewModule.LinearLayoutModule module) {
    return new NullableItemDecorationFactory(module);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideItemDecoration(ListViewModule.LinearLayoutModule instance) {
    // Returned without the Preconditions.checkNotNull step, because the module method is @Nullable and returns null.
    // get() yields null.
    return instance.createNullItemDecoration();
  }
}
