package unnamed;

public final class ChannelRequester_Factory implements eub<ChannelRequester> {
  /**
   * The factory holds no state, so one instance is shared, but each create builds a new requester.
   */
  private static final ChannelRequester_Factory INSTANCE = new ChannelRequester_Factory();

  @Override
  public Object d() {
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
