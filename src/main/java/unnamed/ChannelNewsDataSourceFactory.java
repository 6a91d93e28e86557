package unnamed;

/**
 * Each d() call builds a new ChannelNewsDataSource. No instance is kept.
 */
public final class ChannelNewsDataSourceFactory implements eub<ChannelNewsDataSource> {
    private final eui<CardFinder> dependencyProvider;

    public ChannelNewsDataSourceFactory(eui<CardFinder> dependencyProvider) {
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
            eui<CardFinder> dependencyProvider) {
        return new ChannelNewsDataSource(dependencyProvider.d());
    }

    public static ChannelNewsDataSourceFactory create(
            eui<CardFinder> dependencyProvider) {
        return new ChannelNewsDataSourceFactory(dependencyProvider);
    }
}
