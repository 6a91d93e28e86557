/*
 * Supplies the RecyclerView item decoration from RecyclerLayoutModule, a ColumnGapDecoration whose
 * gap is a dimension resource read through the injected Context. get() resolves the Context
 * provider and passes the Context to provideDecoration.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> context;

  public ListDecorationFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provide(context);
  }

  public static RecyclerView.ItemDecoration provide(Provider<Context> context) {
    // A Context is fetched and a new ColumnGapDecoration is built on every call. getDimension's
    // float pixel size is truncated to int, so 8.5 becomes 8.
    return provideDecoration(context.get());
  }

  public static ListDecorationFactory create(Provider<Context> context) {
    return new ListDecorationFactory(context);
  }

  /** Proxies {@link RecyclerLayoutModule#provideItemDecoration(Context)}*/
  public static RecyclerView.ItemDecoration provideDecoration(Context context) {
    // The decoration passes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(
        RecyclerLayoutModule.provideItemDecoration(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
