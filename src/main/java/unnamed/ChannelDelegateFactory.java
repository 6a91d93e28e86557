/*
 * Dagger-style factory whose get and static create each return a new ChannelDelegate; the factory
 * itself is one shared instance.
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelDelegateFactory implements Factory<ChannelDelegate> {
    private static final ChannelDelegateFactory INSTANCE = new ChannelDelegateFactory();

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
