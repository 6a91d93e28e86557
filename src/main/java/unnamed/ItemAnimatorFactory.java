/*
 * Supplies a nullable RecyclerView item animator, and because RecyclerLayoutModule supplies none,
 * every call yields null.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;

import javax.annotation.Nullable;

public final class ItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  @Nullable @Override public RecyclerView.ItemAnimator get() {
    return provide();
  }

  @Nullable public static RecyclerView.ItemAnimator provide() {
    return provideItemAnimator();
  }

  /**
   * Returns one shared stateless factory, which InstanceHolder's class initialization creates on
   * the first call.
   */
  public static ItemAnimatorFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  /** Proxies {@link RecyclerLayoutModule#provideItemAnimator()}*/
  @Nullable public static RecyclerView.ItemAnimator provideItemAnimator() {
    // Unlike the other proxies this one has no null check, because the binding is @Nullable.
    return RecyclerLayoutModule.provideItemAnimator();
  }

  private static final class InstanceHolder {
    private static final ItemAnimatorFactory INSTANCE = new ItemAnimatorFactory();
  }
}
