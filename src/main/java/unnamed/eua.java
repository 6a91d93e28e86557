package unnamed;

import dagger.internal.DoubleCheck;

/**
 * Scopes a provider: the value is built once and then shared (dagger.internal.DoubleCheck).
 */
public final class eua {
    private eua() {
    }

    public static <T> eui<T> a(javax.inject.Provider<T> provider) {
        javax.inject.Provider<T> scoped = DoubleCheck.provider(provider);
        return scoped::get;
    }
}
