/*
 * Supplies the ApplicationModule's mode string. get() passes through provideInstance to
 * provideName, which raises NullPointerException when the module was built with a null mode.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
  private final ApplicationModule module;

  public StringFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * The string is fixed when the module is constructed, so each call returns the same value.
   */
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(ApplicationModule module) {
    return provideName(module);
  }

  public static StringFactory create(ApplicationModule module) {
    return new StringFactory(module);
  }

  public static String provideName(ApplicationModule instance) {
    // The string goes through Preconditions.checkNotNull with the no-null message.
    return Preconditions.checkNotNull(
        instance.provideName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
