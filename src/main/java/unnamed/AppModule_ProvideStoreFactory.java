/*
 * Adapts AppModule.getArgs to the Factory interface. get() returns the module's stored
 * PushNewsArgs, the same reference on every call, and throws a NullPointerException when the
 * module was built with null args.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideStoreFactory implements Factory<PushNewsArgs> {
  private final AppModule module;

  public AppModule_ProvideStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PushNewsArgs get() {
    return provideInstance(module);
  }

  public static PushNewsArgs provideInstance(AppModule module) {
    return provideStore(module);
  }

  public static AppModule_ProvideStoreFactory create(AppModule module) {
    return new AppModule_ProvideStoreFactory(module);
  }

  public static PushNewsArgs provideStore(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getArgs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
