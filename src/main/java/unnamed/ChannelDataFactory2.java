/*
 * Exposes the Document held by ChannelModule2 as a provider. Every route through get(),
 * createInstance() and the statics ends in the null check, so a graph never receives a null
 * Document.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelDataFactory2 implements Factory<Document> {

    private final ChannelModule2 channelModule;

    public ChannelDataFactory2(ChannelModule2 module) {
        this.channelModule = module;
    }

    public Document createInstance() {
        return provideChannelData(channelModule);
    }

    public static Document provideChannelData(ChannelModule2 instance) {
        return provideNonNullChannelData(instance);
    }

    public static ChannelDataFactory2 create(ChannelModule2 module) {
        return new ChannelDataFactory2(module);
    }

    public static Document provideNonNullChannelData(ChannelModule2 instance) {
        // A null Document passed to ChannelModule2 is stored without complaint and only fails
        // here, on the first read by the graph.
        return Preconditions.checkNotNull(
                instance.getChannelData(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Document get() {
        return createInstance();
    }
}
