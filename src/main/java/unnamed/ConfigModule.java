/*
 * Supplies the DiscoverListArgs config held by a ContextHolder as an injectable value, read from
 * the holder on every get(). The public static methods let callers get the checked value or build
 * the factory without an instance, and a null config makes the checked call throw a
 * NullPointerException with the message shown.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule implements Factory<DiscoverListArgs> {
    private final ContextHolder holder;

    @Override
    public DiscoverListArgs get() {
        return provideConfig(holder);
    }

    public ConfigModule(ContextHolder holder) {
        this.holder = holder;
    }

    public static DiscoverListArgs provideConfig(ContextHolder holder) {
        return provideConfigChecked(holder);
    }

    public static ConfigModule create(ContextHolder holder) {
        return new ConfigModule(holder);
    }

    public static DiscoverListArgs provideConfigChecked(ContextHolder holder) {
        // The config goes through Preconditions.checkNotNull, so this binding is meant never to
        // yield null.
        return Preconditions.checkNotNull(
                holder.getConfig(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
