/*
 * Hands out the Android Context held by the ApplicationModule; get() delegates through
 * provideInstance to provideContext, and a null context raises NullPointerException there.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ContextFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * The context comes from the context field of the module's ContextualRequest, so each call
   * returns the same object.
   */
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(ApplicationModule module) {
    return provideContext(module);
  }

  public static ContextFactory create(ApplicationModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(ApplicationModule instance) {
    // The context goes through Preconditions.checkNotNull with the no-null message.
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
