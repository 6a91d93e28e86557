/*
 * Dependency-injection factory for FollowingListDataSource. Each get, create or newInstance call
 * resolves the TimelineApiFactory provider and builds a new data source, so no two calls share an
 * items list. providerOf wraps a provider in a new factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FollowingListDataSourceProvider implements Factory<FollowingListDataSource> {
    private final Provider<TimelineApiFactory> factory;

    @Override
    public FollowingListDataSource get() {
        return create();
    }

    public FollowingListDataSourceProvider(Provider<TimelineApiFactory> factory) {
        this.factory = factory;
    }

    public FollowingListDataSource create() {
        return newInstance(factory);
    }

    public static FollowingListDataSource newInstance(Provider<TimelineApiFactory> factory) {
        return new FollowingListDataSource(factory.get());
    }

    public static FollowingListDataSourceProvider providerOf(
            Provider<TimelineApiFactory> factory) {
        return new FollowingListDataSourceProvider(factory);
    }
}
