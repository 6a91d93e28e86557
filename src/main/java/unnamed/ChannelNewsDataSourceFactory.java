package unnamed;

import javax.inject.Provider;

/**
 * Each d() call builds a new ChannelNewsDataSource. No instance is kept.
 */
public final class ChannelNewsDataSourceFactory implements eub<ChannelNewsDataSource> {
    private final Provider<CardFinder> dependencyProvider;

    public ChannelNewsDataSourceFactory(Provider<CardFinder> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public ChannelNewsDataSource d() {
        return provideInstance(dependencyProvider);
    }

    /**
     * The dependency is fetched again for every instance.
     */
    public static ChannelNewsDataSource provideInstance(
            Provider<CardFinder> dependencyProvider) {
        return new ChannelNewsDataSource(dependencyProvider.get());
    }

    public static ChannelNewsDataSourceFactory create(
            Provider<CardFinder> dependencyProvider) {
        return new ChannelNewsDataSourceFactory(dependencyProvider);
    }
}
