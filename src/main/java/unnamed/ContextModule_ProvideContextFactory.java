/*
 * Dagger factory that supplies the Context stored in a ContextModule3; get and provideContext both
 * end in provideContextChecked, which reads the module's context again on every call.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  private final ContextModule3 module;

  public ContextModule_ProvideContextFactory(ContextModule3 module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(ContextModule3 instance) {
    return provideContextChecked(instance);
  }

  public static ContextModule_ProvideContextFactory create(ContextModule3 module) {
    return new ContextModule_ProvideContextFactory(module);
  }

  /**
   * A null context is passed to Preconditions.checkNotNull instead of being returned directly.
   */
  public static Context provideContextChecked(ContextModule3 instance) {
    // Dagger's checkNotNull throws NullPointerException with this message when getContext returns
    // null, so each get fails instead of injecting null.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
