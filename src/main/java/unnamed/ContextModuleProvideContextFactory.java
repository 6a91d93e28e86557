/*
 * Dagger factory for Context. get goes through provideContext and provideContextNonNull to
 * ContextModule4.getContext, and create wraps a module in a new factory.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's context through Preconditions.checkNotNull, so a null context is rejected
 * here instead of being injected.
 */
public final class ContextModuleProvideContextFactory implements Factory<Context> {
  /**
   * Fixed at construction, so every get reads the context of the same module.
   */
  private final ContextModule4 module;

  public ContextModuleProvideContextFactory(ContextModule4 module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(ContextModule4 instance) {
    return provideContextNonNull(instance);
  }

  public static ContextModuleProvideContextFactory create(ContextModule4 module) {
    return new ContextModuleProvideContextFactory(module);
  }

  public static Context provideContextNonNull(ContextModule4 instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
