package unnamed;

import dagger.internal.DoubleCheck;

/**
 * Turns factories into InstanceProviders: singleton() builds the value once and shares it
 * (dagger.internal.DoubleCheck), wrap() builds it on each get().
 */
public final class Providers {
    private Providers() {
    }

    /** Builds the value once and then shares it. */
    public static <T> eui<T> singleton(javax.inject.Provider<T> factory) {
        javax.inject.Provider<T> scoped = DoubleCheck.provider(factory);
        return scoped::get;
    }

    /** The factory itself under the InstanceProvider type: each get() builds anew. */
    public static <T> eui<T> wrap(javax.inject.Provider<T> factory) {
        return factory::get;
    }
}
