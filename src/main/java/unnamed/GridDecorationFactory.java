/*
 * Supplies the RecyclerView item decoration built by GridLayoutModule, a
 * StaggeredSpacingDecoration whose spacing comes from a dimension resource read through the
 * injected Context. get() resolves the Context provider and passes the Context to
 * provideDecoration, which null-checks the module's result.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GridDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> context;

  public GridDecorationFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provide(context);
  }

  public static RecyclerView.ItemDecoration provide(Provider<Context> context) {
    // A Context is fetched and a new decoration object is built on every call, and nothing is
    // cached.
    return provideDecoration(context.get());
  }

  public static GridDecorationFactory create(Provider<Context> context) {
    return new GridDecorationFactory(context);
  }

  /** Proxies {@link GridLayoutModule#provideItemDecoration(Context)}*/
  public static RecyclerView.ItemDecoration provideDecoration(Context context) {
    // GridLayoutModule's result passes through Preconditions.checkNotNull with the non-@Nullable
    // message.
    return Preconditions.checkNotNull(
        GridLayoutModule.provideItemDecoration(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
