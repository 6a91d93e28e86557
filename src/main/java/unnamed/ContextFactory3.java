/*
 * Exposes the Context stored in ChannelModule2 to the view-side providers of the component graphs.
 * A null Context fails with NullPointerException at the first get(), not when the module is built.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory3 implements Factory<Context> {

    private final ChannelModule2 channelModule;

    public ContextFactory3(ChannelModule2 module) {
        this.channelModule = module;
    }

    public Context createInstance() {
        return provideContext(channelModule);
    }

    public static Context provideContext(ChannelModule2 instance) {
        return provideNonNullContext(instance);
    }

    public static ContextFactory3 create(ChannelModule2 module) {
        return new ContextFactory3(module);
    }

    public static Context provideNonNullContext(ChannelModule2 instance) {
        // The fragment passes its getContext() result into the module, and this is the first point
        // at which that value is checked.
        return Preconditions.checkNotNull(
                instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return createInstance();
    }
}
