/*
 * Dagger factory that supplies the LifecycleOwner of a ContextModule4 by casting the module's
 * context on every get.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModuleLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final ContextModule4 module;

  public ContextModuleLifecycleOwnerFactory(ContextModule4 module) {
    this.module = module;
  }

  @Override
  public LifecycleOwner get() {
    return provideLifecycleOwner(module);
  }

  public static LifecycleOwner provideLifecycleOwner(ContextModule4 instance) {
    return provideLifecycleOwnerNonNull(instance);
  }

  public static ContextModuleLifecycleOwnerFactory create(ContextModule4 module) {
    return new ContextModuleLifecycleOwnerFactory(module);
  }

  public static LifecycleOwner provideLifecycleOwnerNonNull(ContextModule4 instance) {
    // Two failure modes: a null owner throws NullPointerException here, and a context that is not
    // a LifecycleOwner throws ClassCastException earlier, inside getLifecycleOwner.
    return Preconditions.checkNotNull(instance.getLifecycleOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
