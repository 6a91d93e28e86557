/*
 * Supplies a LinearLayoutManager for the linear list setup. Each get() resolves a Context from
 * contextProvider and hands it to ListViewModule.LinearLayoutModule.createLinearLayoutManager.
 * With the shown module the result is never null, although the sibling decoration factory returns
 * null.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NullableLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final ListViewModule.LinearLayoutModule module;

  /**
   * Queried on every get(); its Context goes straight into the LinearLayoutManager constructor.
   */
  private final Provider<Context> contextProvider;

  public NullableLayoutManagerFactory(ListViewModule.LinearLayoutModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public RecyclerView.LayoutManager get() {
    return provideInstance(module, contextProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(ListViewModule.LinearLayoutModule module,
      Provider<Context> contextProvider) {
    // Each call makes a fresh manager, since the module constructs a new one every time.
    return provideLayoutManager(module, contextProvider.get());
  }

  public static NullableLayoutManagerFactory create(ListViewModule.LinearLayoutModule module,
      Provider<Context> contextProvider) {
    return new NullableLayoutManagerFactory(module, contextProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManager(ListViewModule.LinearLayoutModule instance,
      Context context) {
    // Unlike the decoration from the same module, the manager still goes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(
        instance.createLinearLayoutManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
