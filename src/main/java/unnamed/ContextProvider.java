/*
 * Dagger factory that hands out the Context held by a PresenterModule3; each get call goes through
 * provideNonNullContext, which throws if the module's context is null.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
  private final PresenterModule3 module;

  @Override
  public Context get() {
    return provideContext();
  }

  public ContextProvider(PresenterModule3 module) {
    this.module = module;
  }

  public Context provideContext() {
    return providePresenterContext(module);
  }

  public static Context providePresenterContext(PresenterModule3 module) {
    return provideNonNullContext(module);
  }

  public static ContextProvider create(PresenterModule3 module) {
    return new ContextProvider(module);
  }

  public static Context provideNonNullContext(PresenterModule3 module) {
    // Preconditions.checkNotNull throws NullPointerException with this message when getContext
    // returns null, for example if the module was built with a null context.
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
