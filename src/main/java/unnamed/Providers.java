package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

/**
 * Turns factories into InstanceProviders that build their value once and then share it:
 * singleton() with a locked check (dagger.internal.DoubleCheck), wrap() with a plain one
 * (dagger.internal.SingleCheck), as a component builds its objects on one thread.
 */
public final class Providers {
    private Providers() {
    }

    /** Builds the value once and then shares it. */
    public static <T> eui<T> singleton(javax.inject.Provider<T> factory) {
        javax.inject.Provider<T> scoped = DoubleCheck.provider(factory);
        return scoped::get;
    }

    /**
     * Builds the value on the first get() and shares it after that, so the objects of one
     * component (its list view, adapter and presenter) see each other.
     */
    public static <T> eui<T> wrap(javax.inject.Provider<T> factory) {
        javax.inject.Provider<T> scoped = SingleCheck.provider(factory);
        return scoped::get;
    }
}
