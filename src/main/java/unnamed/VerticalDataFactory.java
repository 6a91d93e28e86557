/*
 * Supplies the VerticalData held by VerticalModule; VerticalComponent wraps it in DoubleCheck and
 * feeds it to the page transformers and VerticalPresenter.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerticalDataFactory implements Factory<VerticalData> {
  private final VerticalModule module;

  public VerticalDataFactory(VerticalModule module) {
    this.module = module;
  }

  @Override
  public VerticalData get() {
    return provideInstance(module);
  }

  public static VerticalData provideInstance(VerticalModule module) {
    return provideVerticalData(module);
  }

  public static VerticalDataFactory create(VerticalModule module) {
    return new VerticalDataFactory(module);
  }

  public static VerticalData provideVerticalData(VerticalModule instance) {
    // A module built with null VerticalData, such as from arguments that lack the key, fails here
    // with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.getVerticalData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
