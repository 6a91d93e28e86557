package unnamed;

import android.support.v7.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RecyclerView layout manager from GridLayoutModule through one shared factory
 * instance, and rejects a null result with a NullPointerException.
 */
public final class LayoutManagerFactory3 implements Factory<RecyclerView.LayoutManager> {

  private static final LayoutManagerFactory3 INSTANCE = new LayoutManagerFactory3();

  @Override
  public RecyclerView.LayoutManager get() {
    return provideLayoutManager();
  }

  public static RecyclerView.LayoutManager provideLayoutManager() {
    return provideLayoutManagerInstance();
  }

  public static LayoutManagerFactory3 create() {
    return INSTANCE;
  }

  public static RecyclerView.LayoutManager provideLayoutManagerInstance() {
    return Preconditions.checkNotNull(
        GridLayoutModule.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
