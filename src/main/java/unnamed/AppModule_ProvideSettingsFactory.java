package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls getCardArgs on every get(), so each call derives CardInfo2 from args again.
 */
public final class AppModule_ProvideSettingsFactory implements Factory<CardInfo2> {
  private final AppModule module;

  public AppModule_ProvideSettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CardInfo2 get() {
    return provideInstance(module);
  }

  public static CardInfo2 provideInstance(AppModule module) {
    return provideSettings(module);
  }

  public static AppModule_ProvideSettingsFactory create(AppModule module) {
    return new AppModule_ProvideSettingsFactory(module);
  }

  /**
   * A null CardInfo2 throws here at get() time.
   */
  public static CardInfo2 provideSettings(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getCardArgs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
