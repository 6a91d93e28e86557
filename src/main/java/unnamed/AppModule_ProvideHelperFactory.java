/*
 * Adapts AppModule.getChannelOptions to the Factory interface and rejects a null result with a
 * NullPointerException. getChannelOptions builds a new object on each call, so each get() on this
 * factory yields a different ChannelOptions.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHelperFactory implements Factory<ChannelOptions> {
  private final AppModule module;

  public AppModule_ProvideHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ChannelOptions get() {
    return provideInstance(module);
  }

  public static ChannelOptions provideInstance(AppModule module) {
    return provideHelper(module);
  }

  /**
   * create only wraps the module; nothing is built until get().
   */
  public static AppModule_ProvideHelperFactory create(AppModule module) {
    return new AppModule_ProvideHelperFactory(module);
  }

  public static ChannelOptions provideHelper(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getChannelOptions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
