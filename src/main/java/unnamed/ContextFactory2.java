/*
 * Dagger factory that supplies the Context held by a ContextModule2; get() goes through
 * provideInstance to provideContext, which rejects a null context.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory2 implements Factory<Context> {
  private final ContextModule2 contextModule;

  public ContextFactory2(ContextModule2 contextModule) {
    this.contextModule = contextModule;
  }

  @Override 
  public Context get() {
    return provideInstance(contextModule);
  }

  public static Context provideInstance(ContextModule2 contextModule) {
    return provideContext(contextModule);
  }

  public static ContextFactory2 create(ContextModule2 contextModule) {
    return new ContextFactory2(contextModule);
  }

  /**
   * Proxies {@link ContextModule2#getContext()}.
   */
  public static Context provideContext(ContextModule2 instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // was built with a null Context.
    return Preconditions.checkNotNull(
        instance.getContext(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
