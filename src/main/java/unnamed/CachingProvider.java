package unnamed;

import dagger.internal.DoubleCheck;

/**
 * Scopes a factory: the value is built once and then shared (dagger.internal.DoubleCheck).
 */
public final class CachingProvider {
    private CachingProvider() {
    }

    public static <T> eui<T> wrap(javax.inject.Provider<T> factory) {
        javax.inject.Provider<T> scoped = DoubleCheck.provider(factory);
        return scoped::get;
    }
}
