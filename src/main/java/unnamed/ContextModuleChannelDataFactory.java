/*
 * Dagger factory that supplies a CardInfo2 from a ContextModule4. Every get calls the module's
 * provideChannelData again, so the conversion runs once per request.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModuleChannelDataFactory implements Factory<CardInfo2> {
  private final ContextModule4 module;

  public ContextModuleChannelDataFactory(ContextModule4 module) {
    this.module = module;
  }

  @Override
  public CardInfo2 get() {
    return provideChannelData(module);
  }

  public static CardInfo2 provideChannelData(ContextModule4 instance) {
    return provideChannelDataNonNull(instance);
  }

  public static ContextModuleChannelDataFactory create(ContextModule4 module) {
    return new ContextModuleChannelDataFactory(module);
  }

  public static CardInfo2 provideChannelDataNonNull(ContextModule4 instance) {
    // If the module returns null, this throws a NullPointerException with this message, so null
    // never reaches the injection target.
    return Preconditions.checkNotNull(instance.provideChannelData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
