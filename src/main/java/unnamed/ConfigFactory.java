/*
 * Hands the ApplicationModule's ContextualRequest to the dependency graph; get(), provideInstance
 * and provideConfig form one call chain ending in the module getter, and a null result raises
 * NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<ContextualRequest> {
  private final ApplicationModule module;

  public ConfigFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Every call yields the same object, since the module returns its single stored config field.
   */
  public ContextualRequest get() {
    return provideInstance(module);
  }

  public static ContextualRequest provideInstance(ApplicationModule module) {
    return provideConfig(module);
  }

  public static ConfigFactory create(ApplicationModule module) {
    return new ConfigFactory(module);
  }

  public static ContextualRequest provideConfig(ApplicationModule instance) {
    // The config goes through Preconditions.checkNotNull with the no-null message.
    return Preconditions.checkNotNull(
        instance.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
