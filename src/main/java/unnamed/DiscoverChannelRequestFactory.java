/*
 * Shares one factory instance whose get builds a new DiscoverChannelRequest on every call. It
 * relies on sharing the package, because that constructor is package-private.
 */
package unnamed;

import dagger.internal.Factory;

public final class DiscoverChannelRequestFactory implements Factory<DiscoverChannelRequest> {
  private static final DiscoverChannelRequestFactory INSTANCE =
      new DiscoverChannelRequestFactory();

  public DiscoverChannelRequest get() {
    return newInstance();
  }

  public static DiscoverChannelRequest newInstance() {
    return new DiscoverChannelRequest();
  }

  public static DiscoverChannelRequestFactory getInstance() {
    return INSTANCE;
  }
}
