package unnamed;

/**
 * A shared factory instance, but every get() returns a new request object.
 */
public final class DiscoverChannelRequestFactory implements eub<DiscoverChannelRequest> {
  private static final DiscoverChannelRequestFactory INSTANCE =
      new DiscoverChannelRequestFactory();

  @Override
  public Object d() {
    return get();
  }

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
