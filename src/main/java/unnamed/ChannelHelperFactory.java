/*
 * Supplies the CardFinder created by ChannelModule2.createChannelHelper. The module builds a new
 * CardFinder on each call, so the component graphs wrap this factory in DoubleCheck to keep one
 * per component.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelHelperFactory implements Factory<CardFinder> {

    private final ChannelModule2 channelModule;

    public ChannelHelperFactory(ChannelModule2 module) {
        this.channelModule = module;
    }

    public CardFinder createInstance() {
        return provideChannelHelper(channelModule);
    }

    public static CardFinder provideChannelHelper(ChannelModule2 instance) {
        return provideNonNullChannelHelper(instance);
    }

    public static ChannelHelperFactory create(ChannelModule2 module) {
        return new ChannelHelperFactory(module);
    }

    public static CardFinder provideNonNullChannelHelper(ChannelModule2 instance) {
        // The module's method always returns a new object, so this null check can only fire if
        // that method changes.
        return Preconditions.checkNotNull(
                instance.createChannelHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CardFinder get() {
        return createInstance();
    }
}
