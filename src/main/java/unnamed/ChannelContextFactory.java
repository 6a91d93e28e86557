/*
 * A Dagger factory that supplies the Context held by a ChannelModule and rejects a null context
 * with a checkNotNull failure.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the module's Context. Each get() call reads the module again, and nothing is cached
 * here.
 */
public final class ChannelContextFactory implements Factory<Context> {
  private final ChannelModule module;

  public ChannelContextFactory(ChannelModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getContext();
  }

  public Context getContext() {
    return provideContext(module);
  }

  public static Context provideContext(ChannelModule instance) {
    return provideContextOrThrow(instance);
  }

  public static ChannelContextFactory create(ChannelModule module) {
    return new ChannelContextFactory(module);
  }

  /**
   * get, getContext and provideContext all end here. A null context from the module throws with
   * this message.
   */
  public static Context provideContextOrThrow(ChannelModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
