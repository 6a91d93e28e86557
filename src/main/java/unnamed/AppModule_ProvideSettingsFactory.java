package unnamed;

/**
 * Calls getCardArgs on every get(), so each call derives FeedCardArgs from args again.
 */
public final class AppModule_ProvideSettingsFactory implements Factory<FeedCardArgs> {
  private final AppModule module;

  public AppModule_ProvideSettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FeedCardArgs get() {
    return provideInstance(module);
  }

  public static FeedCardArgs provideInstance(AppModule module) {
    return provideSettings(module);
  }

  public static AppModule_ProvideSettingsFactory create(AppModule module) {
    return new AppModule_ProvideSettingsFactory(module);
  }

  /**
   * A null FeedCardArgs throws here at get() time.
   */
  public static FeedCardArgs provideSettings(AppModule instance) {
    return Preconditions2.checkNotNull(
        instance.getCardArgs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
