/*
 * Dagger factory for the CardInfo2 returned by PresenterModule3.getRefreshConfig. Each get call
 * asks the module again, so callers receive whatever that method returns at that moment, and a
 * null result becomes an exception.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataConfigProvider implements Factory<CardInfo2> {
  private final PresenterModule3 module;

  @Override
  public CardInfo2 get() {
    return getValue();
  }

  public DataConfigProvider(PresenterModule3 module) {
    this.module = module;
  }

  public CardInfo2 getValue() {
    return provideDataConfig(module);
  }

  public static CardInfo2 provideDataConfig(PresenterModule3 module) {
    return provideNonNullDataConfig(module);
  }

  public static DataConfigProvider create(PresenterModule3 module) {
    return new DataConfigProvider(module);
  }

  public static CardInfo2 provideNonNullDataConfig(PresenterModule3 module) {
    // Throws NullPointerException with this message if getRefreshConfig returns null.
    return Preconditions.checkNotNull(module.getRefreshConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
