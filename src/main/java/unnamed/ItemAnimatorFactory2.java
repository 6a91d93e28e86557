/*
 * Supplies the RecyclerView item animator from GridLayoutModule through one shared, stateless
 * factory instance.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import javax.annotation.Nullable;

public final class ItemAnimatorFactory2 implements Factory<RecyclerView.ItemAnimator> {

  private static final ItemAnimatorFactory2 INSTANCE = new ItemAnimatorFactory2();

  @Nullable
  @Override
  public RecyclerView.ItemAnimator get() {
    return provideItemAnimator();
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideItemAnimator() {
    return provideItemAnimatorInstance();
  }

  public static ItemAnimatorFactory2 create() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideItemAnimatorInstance() {
    // Unlike LayoutManagerFactory3 there is no null check, so a null animator passes straight
    // through to the injection target.
    return GridLayoutModule.provideItemAnimator();
  }
}
