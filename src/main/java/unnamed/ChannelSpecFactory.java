/*
 * Provides the CardInfo2 derived from the channel module's Document. get() goes through
 * createInstance and the static helpers to ChannelModule2.provideChannelSpec, and the result is
 * checked for null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelSpecFactory implements Factory<CardInfo2> {

    private final ChannelModule2 channelModule;

    public ChannelSpecFactory(ChannelModule2 module) {
        this.channelModule = module;
    }

    public CardInfo2 createInstance() {
        return provideChannelSpecValue(channelModule);
    }

    public static CardInfo2 provideChannelSpecValue(ChannelModule2 instance) {
        return provideNonNullChannelSpec(instance);
    }

    public static ChannelSpecFactory create(ChannelModule2 module) {
        return new ChannelSpecFactory(module);
    }

    public static CardInfo2 provideNonNullChannelSpec(ChannelModule2 instance) {
        // A null result from CardInfo2.fromDetail throws NullPointerException here with the
        // message below.
        return Preconditions.checkNotNull(
                instance.provideChannelSpec(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CardInfo2 get() {
        return createInstance();
    }
}
