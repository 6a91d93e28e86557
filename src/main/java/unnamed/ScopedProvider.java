package unnamed;

import dagger.internal.DoubleCheck;

/**
 * Scopes a factory: the value is built once and then shared (dagger.internal.DoubleCheck).
 */
public final class ScopedProvider {
    private ScopedProvider() {
    }

    public static <T> eui<T> create(javax.inject.Provider<T> factory) {
        javax.inject.Provider<T> scoped = DoubleCheck.provider(factory);
        return scoped::get;
    }
}
