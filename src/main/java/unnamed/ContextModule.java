/*
 * Supplies the Context stored in a ContextCardHolder as an injectable value, reading it from the
 * holder on every get(). The static provide methods and create mirror the instance path, and a
 * null context makes provideContextChecked throw a NullPointerException carrying the message
 * given.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule implements Factory<Context> {
  private final ContextCardHolder holder;

  @Override
  public Context get() {
    return provideContext(holder);
  }

  public ContextModule(ContextCardHolder holder) {
    this.holder = holder;
  }

  public static Context provideContext(ContextCardHolder holder) {
    return provideContextChecked(holder);
  }

  public static ContextModule create(ContextCardHolder holder) {
    return new ContextModule(holder);
  }

  public static Context provideContextChecked(ContextCardHolder holder) {
    // The context goes through Preconditions.checkNotNull, so this binding is meant never to
    // yield null.
    return Preconditions.checkNotNull(
        holder.getContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
