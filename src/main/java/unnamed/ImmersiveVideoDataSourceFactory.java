package unnamed;

/**
 * Each d() call builds a new ImmersiveVideoDataSource. No instance is kept.
 */
public final class ImmersiveVideoDataSourceFactory implements eub<ImmersiveVideoDataSource> {
    private final eui<CardFinder> dependencyProvider;

    public ImmersiveVideoDataSourceFactory(eui<CardFinder> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public ImmersiveVideoDataSource d() {
        return provideInstance(dependencyProvider);
    }

    /**
     * The dependency is fetched again for every instance.
     */
    public static ImmersiveVideoDataSource provideInstance(
            eui<CardFinder> dependencyProvider) {
        return new ImmersiveVideoDataSource(dependencyProvider.d());
    }

    public static ImmersiveVideoDataSourceFactory create(
            eui<CardFinder> dependencyProvider) {
        return new ImmersiveVideoDataSourceFactory(dependencyProvider);
    }
}
