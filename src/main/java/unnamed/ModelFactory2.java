/*
 * Supplies a CardFinder from VerticalModule.provideModel, which builds a new one on every call;
 * without the DoubleCheck wrapper used in VerticalComponent, each get would return a fresh
 * instance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelFactory2 implements Factory<CardFinder> {
  private final VerticalModule module;

  public ModelFactory2(VerticalModule module) {
    this.module = module;
  }

  @Override
  public CardFinder get() {
    return provideInstance(module);
  }

  public static CardFinder provideInstance(VerticalModule module) {
    return provideModel(module);
  }

  public static ModelFactory2 create(VerticalModule module) {
    return new ModelFactory2(module);
  }

  public static CardFinder provideModel(VerticalModule instance) {
    // A null CardFinder from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
