package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the module's ChannelData. Each get() call reads the module again, so a replaced value
 * is seen and nothing is cached.
 */
public final class ChannelDataFactory implements Factory<ChannelData> {
  private final ChannelModule module;

  public ChannelDataFactory(ChannelModule module) {
    this.module = module;
  }

  @Override
  public ChannelData get() {
    return getChannel();
  }

  public ChannelData getChannel() {
    return provideChannel(module);
  }

  public static ChannelData provideChannel(ChannelModule instance) {
    return provideChannelOrThrow(instance);
  }

  public static ChannelDataFactory create(ChannelModule module) {
    return new ChannelDataFactory(module);
  }

  public static ChannelData provideChannelOrThrow(ChannelModule instance) {
    // The message marks this provider as one that must not return null channel data.
    return Preconditions.checkNotNull(instance.getChannel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
