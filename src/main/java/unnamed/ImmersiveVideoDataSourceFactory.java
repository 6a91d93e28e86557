/*
 * Dagger factory that creates an ImmersiveVideoDataSource from a CardFinder provider.
 * provideInstance calls the provider's get() for each instance it builds, and create() only wraps
 * the given provider in a new factory without building any data source.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() call builds a new ImmersiveVideoDataSource. No instance is kept.
 */
public final class ImmersiveVideoDataSourceFactory implements Factory<ImmersiveVideoDataSource> {
    private final Provider<CardFinder> dependencyProvider;

    public ImmersiveVideoDataSourceFactory(Provider<CardFinder> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public ImmersiveVideoDataSource get() {
        return provideInstance(dependencyProvider);
    }

    public static ImmersiveVideoDataSource provideInstance(
            Provider<CardFinder> dependencyProvider) {
        return new ImmersiveVideoDataSource(dependencyProvider.get());
    }

    public static ImmersiveVideoDataSourceFactory create(
            Provider<CardFinder> dependencyProvider) {
        return new ImmersiveVideoDataSourceFactory(dependencyProvider);
    }
}
