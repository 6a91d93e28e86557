package unnamed;

import javax.inject.Provider;

/**
 * Each d() call builds a new ImmersiveVideoDataSource. No instance is kept.
 */
public final class ImmersiveVideoDataSourceFactory implements eub<ImmersiveVideoDataSource> {
    private final Provider<CardFinder> dependencyProvider;

    public ImmersiveVideoDataSourceFactory(Provider<CardFinder> dependencyProvider) {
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
            Provider<CardFinder> dependencyProvider) {
        return new ImmersiveVideoDataSource(dependencyProvider.get());
    }

    public static ImmersiveVideoDataSourceFactory create(
            Provider<CardFinder> dependencyProvider) {
        return new ImmersiveVideoDataSourceFactory(dependencyProvider);
    }
}
