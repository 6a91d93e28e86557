package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dependency-injection factory for NewsListDataSource. Each get, create or newInstance call
 * resolves the ApiRequestFactory provider and builds a new data source with its own items list.
 * providerOf wraps a provider in a new factory.
 */
public final class NewsListDataSourceProvider implements Factory<NewsListDataSource> {
    private final Provider<ApiRequestFactory> factory;

    @Override
    public NewsListDataSource get() {
        return create();
    }

    public NewsListDataSourceProvider(Provider<ApiRequestFactory> factory) {
        this.factory = factory;
    }

    public NewsListDataSource create() {
        return newInstance(factory);
    }

    public static NewsListDataSource newInstance(Provider<ApiRequestFactory> factory) {
        return new NewsListDataSource(factory.get());
    }

    public static NewsListDataSourceProvider providerOf(
            Provider<ApiRequestFactory> factory) {
        return new NewsListDataSourceProvider(factory);
    }
}
