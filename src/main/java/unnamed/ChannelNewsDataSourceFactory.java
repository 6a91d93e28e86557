/*
 * Dagger factory that creates a ChannelNewsDataSource from a CardFinder provider. provideInstance
 * calls the provider's get() for every instance it builds, and create() only wraps the given
 * provider in a new factory without building anything.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() call builds a new ChannelNewsDataSource. No instance is kept.
 */
public final class ChannelNewsDataSourceFactory implements Factory<ChannelNewsDataSource> {
    private final Provider<CardFinder> dependencyProvider;

    public ChannelNewsDataSourceFactory(Provider<CardFinder> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public ChannelNewsDataSource get() {
        return provideInstance(dependencyProvider);
    }

    public static ChannelNewsDataSource provideInstance(
            Provider<CardFinder> dependencyProvider) {
        return new ChannelNewsDataSource(dependencyProvider.get());
    }

    public static ChannelNewsDataSourceFactory create(
            Provider<CardFinder> dependencyProvider) {
        return new ChannelNewsDataSourceFactory(dependencyProvider);
    }
}
