/*
 * Supplies CardInfo2 settings through the factory interface by passing get down to
 * requireSettings. That method calls the module's getSettings and throws a NullPointerException
 * with the given message if it returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppSettingsFactory implements Factory<CardInfo2> {
  private final AppContextModule module;

  public AppSettingsFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public CardInfo2 get() {  return provideSettings();  }

  public CardInfo2 provideSettings() {
    return provideSettingsFromModule(module);
  }

  /**
   * The module is asked again on each call, so with AppContextModule every get runs a fresh
   * createDefault call.
   */
  public static CardInfo2 provideSettingsFromModule(AppContextModule instance) {
    return requireSettings(instance);
  }

  public static AppSettingsFactory create(AppContextModule module) {
    return new AppSettingsFactory( module);
  }

  public static CardInfo2 requireSettings(AppContextModule instance) {
    return Preconditions.checkNotNull(instance.getSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
