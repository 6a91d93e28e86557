/*
 * Dagger factory that returns VinePlayModule.createConfig(), which builds a new CardFinder on
 * every call, so this factory needs no providers. provideConfig throws a NullPointerException if
 * the module ever returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VinePlayConfigFactory implements Factory<CardFinder> {
    private final VinePlayModule module;

    public VinePlayConfigFactory(VinePlayModule module) {
        this.module = module;
    }

    public CardFinder get() {
        return proxyProvideConfig(module);
    }

    public static CardFinder proxyProvideConfig(VinePlayModule instance) {
        return provideConfig(instance);
    }

    public static VinePlayConfigFactory create(VinePlayModule module) {
        return new VinePlayConfigFactory(module);
    }

    public static CardFinder provideConfig(VinePlayModule instance) {
        CardFinder config = Preconditions.checkNotNull(instance.createConfig(),
                "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}
