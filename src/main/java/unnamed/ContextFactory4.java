/*
 * Supplies the Android Context held by a VerticalModule to the injection graph. get,
 * provideInstance and provideContext all end in the module's getContext call, and create is the
 * static way to build the factory around a module.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory4 implements Factory<Context> {
  private final VerticalModule module;

  public ContextFactory4(VerticalModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(VerticalModule module) {
    return provideContext(module);
  }

  public static ContextFactory4 create(VerticalModule module) {
    return new ContextFactory4(module);
  }

  public static Context provideContext(VerticalModule instance) {
    // A null context from the module fails here with a NullPointerException carrying this message,
    // so it never reaches the adapter or list view built from it.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
