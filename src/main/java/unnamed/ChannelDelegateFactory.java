package unnamed;

/**
 * Each get or create builds a new ChannelDelegate; only the factory is shared.
 */
public final class ChannelDelegateFactory implements eub<ChannelDelegate> {
    private static final ChannelDelegateFactory INSTANCE = new ChannelDelegateFactory();

    @Override
    public ChannelDelegate d() {
        return get();
    }

    public ChannelDelegate get() {
        return create();
    }

    public static ChannelDelegate create() {
        return new ChannelDelegate();
    }

    public static ChannelDelegateFactory getInstance() {
        return INSTANCE;
    }
}
