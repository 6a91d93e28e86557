/*
 * Builds a RelatedNewsDataSource from a CardFinder taken from its provider. Each get() resolves
 * the provider again and constructs a new data source, with no null check on the result.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RelatedNewsDataSourceFactory implements Factory<RelatedNewsDataSource> {
    /**
     * Supplies the CardFinder that is passed to the RelatedNewsDataSource constructor.
     */
    private final Provider<CardFinder> dataSourceProvider;

    @Override
    public RelatedNewsDataSource get() {
        return createDataSource();
    }

    public RelatedNewsDataSourceFactory(Provider<CardFinder> dataSourceProvider) {

        this.dataSourceProvider = dataSourceProvider;
    }

    public RelatedNewsDataSource createDataSource() {
        return provideDataSource(dataSourceProvider);
    }

    public static RelatedNewsDataSource provideDataSource(Provider<CardFinder> dataSourceProvider) {
        return new RelatedNewsDataSource(dataSourceProvider.get());
    }

    /**
     * Only stores the provider; nothing is resolved until get() runs.
     */
    public static RelatedNewsDataSourceFactory create(Provider<CardFinder> dataSourceProvider) {
        return new RelatedNewsDataSourceFactory(dataSourceProvider);
    }
}
