/*
 * Supplies the CardInfo2 style configuration that VerticalModule derives from its VerticalData
 * through CardInfo2.fromFeed; get, provideInstance and provideStyleConfig all lead to that call.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StyleConfigFactory implements Factory<CardInfo2> {
  private final VerticalModule module;

  public StyleConfigFactory(VerticalModule module) {
    this.module = module;
  }

  @Override
  public CardInfo2 get() {
    return provideInstance(module);
  }

  public static CardInfo2 provideInstance(VerticalModule module) {
    return provideStyleConfig(module);
  }

  public static StyleConfigFactory create(VerticalModule module) {
    return new StyleConfigFactory(module);
  }

  public static CardInfo2 provideStyleConfig(VerticalModule instance) {
    // A null from the module throws NullPointerException here, so it never reaches the list
    // adapter factory.
    return Preconditions.checkNotNull(instance.provideStyleConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
