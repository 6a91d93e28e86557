/*
 * Supplies the module's Context through the factory interface. get, provideContext and
 * provideContextFromModule each hand off to requireContext, which reads the module and rejects a
 * null Context with a NullPointerException carrying the given message.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<Context> {
  /**
   * Module captured at creation and read again on every get call.
   */
  private final AppContextModule module;

  public AppContextFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {  return provideContext();  }

  public Context provideContext() {
    return provideContextFromModule(module);
  }

  public static Context provideContextFromModule(AppContextModule instance) {
    return requireContext(instance);
  }

  public static AppContextFactory create(AppContextModule module) {
    return new AppContextFactory( module);
  }

  public static Context requireContext(AppContextModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
