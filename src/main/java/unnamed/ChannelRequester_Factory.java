/*
 * Dagger factory whose get() builds a new ChannelRequester on every call; getInstance hands out
 * one shared factory, but the requesters it builds are never shared.
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelRequester_Factory implements Factory<ChannelRequester> {
  private static final ChannelRequester_Factory INSTANCE = new ChannelRequester_Factory();

  @Override
  public ChannelRequester get() {
    return create();
  }

  public ChannelRequester create() {
    return createInstance();
  }

  public static ChannelRequester createInstance() {
    return new ChannelRequester();
  }

  public static ChannelRequester_Factory getInstance() {
    return INSTANCE;
  }
}
