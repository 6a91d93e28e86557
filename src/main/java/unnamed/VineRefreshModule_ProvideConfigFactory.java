/*
 * Provides channel options with no dependencies. Each get() asks VineRefreshModule for a new
 * ChannelOptions and checks it is non-null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VineRefreshModule_ProvideConfigFactory implements Factory<CardFinder> {
  private final VineRefreshModule module;

  public VineRefreshModule_ProvideConfigFactory(VineRefreshModule module) {
    this.module = module;
  }

  /**
   * Shares the static provideInstance path.
   */
  public ChannelOptions get() {
    return provideInstance(module);
  }

  public static ChannelOptions provideInstance(VineRefreshModule module) {
    return proxyProvideConfig(module);
  }

  public static VineRefreshModule_ProvideConfigFactory create(VineRefreshModule module) {
    return new VineRefreshModule_ProvideConfigFactory(module);
  }

  public static ChannelOptions proxyProvideConfig(VineRefreshModule instance) {
    // If provideConfig returned null, checkNotNull would throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
