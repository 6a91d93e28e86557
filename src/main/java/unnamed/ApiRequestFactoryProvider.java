/*
 * Dependency-injection factory for ApiRequestFactory: get, create and newInstance each return a
 * new ApiRequestFactory, while the provider itself is one shared instance returned by getInstance.
 */
package unnamed;

import dagger.internal.Factory;

public final class ApiRequestFactoryProvider implements Factory<ApiRequestFactory> {
    private static final ApiRequestFactoryProvider INSTANCE = new ApiRequestFactoryProvider();

    @Override
    public ApiRequestFactory get() {
        return create();
    }

    public ApiRequestFactory create() {
        return newInstance();
    }

    public static ApiRequestFactory newInstance() {
        return new ApiRequestFactory();
    }

    public static ApiRequestFactoryProvider getInstance() {
        return INSTANCE;
    }
}
