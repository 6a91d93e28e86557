/*
 * A Dagger factory that turns the module's ChannelData into a CardInfo2 through
 * ChannelModule.toEntity and rejects a null result with checkNotNull.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of a CardInfo2 derived from the module's channel data. Every get() call builds a new one.
 */
public final class ChannelEntityFactory implements Factory<CardInfo2> {
  private final ChannelModule module;

  public ChannelEntityFactory(ChannelModule module) {
    this.module = module;
  }

  @Override
  public CardInfo2 get() {
    return getEntity();
  }

  public CardInfo2 getEntity() {
    return provideEntity(module);
  }

  public static CardInfo2 provideEntity(ChannelModule instance) {
    return provideEntityOrThrow(instance);
  }

  public static ChannelEntityFactory create(ChannelModule module) {
    return new ChannelEntityFactory(module);
  }

  /**
   * Calls toEntity again on every request, so no result is reused. A null result throws with this
   * message.
   */
  public static CardInfo2 provideEntityOrThrow(ChannelModule instance) {
    return Preconditions.checkNotNull(instance.toEntity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
