/*
 * Provides the grid RecyclerView.LayoutManager. Each get() resolves a Context from contextProvider
 * and passes it to ListViewModule.GridLayoutModule.createGridLayoutManager, which returns a new
 * GridLayoutManager with a span count of 3.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final ListViewModule.GridLayoutModule module;

  /**
   * Queried on every get(); the resolved Context goes straight to the GridLayoutManager
   * constructor.
   */
  private final Provider<Context> contextProvider;

  public LayoutManagerFactory(
      ListViewModule.GridLayoutModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public RecyclerView.LayoutManager get() {
    return provideInstance(module, contextProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(
      ListViewModule.GridLayoutModule module, Provider<Context> contextProvider) {
    return provideLayoutManager(module, contextProvider.get());
  }

  /**
   * Stores the module and provider; the context is not read yet.
   */
  public static LayoutManagerFactory create(
      ListViewModule.GridLayoutModule module, Provider<Context> contextProvider) {
    return new LayoutManagerFactory(module, contextProvider);
  }

  /**
   * With the shown module the result is never null, since it is always a fresh GridLayoutManager.
   */
  public static RecyclerView.LayoutManager provideLayoutManager(
      ListViewModule.GridLayoutModule instance, Context context) {
    // The manager goes through Preconditions.checkNotNull with the no-null message.
    return Preconditions.checkNotNull(
        instance.createGridLayoutManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
