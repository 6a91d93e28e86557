package unnamed;

/**
 * Builds a RelatedNewsDataSource from a CardFinder provider.
 */
public final class RelatedNewsDataSourceFactory implements eub<RelatedNewsDataSource> {
    private final eui<CardFinder> dataSourceProvider;

    @Override
    public Object d() {
        return createDataSource();
    }

    public RelatedNewsDataSourceFactory(eui<CardFinder> dataSourceProvider) {

        this.dataSourceProvider = dataSourceProvider;
    }

    public RelatedNewsDataSource createDataSource() {
        return provideDataSource(dataSourceProvider);
    }

    public static RelatedNewsDataSource provideDataSource(eui<CardFinder> dataSourceProvider) {
        // Each call asks the provider again and returns a new data source.
        return new RelatedNewsDataSource(dataSourceProvider.d());
    }

    public static RelatedNewsDataSourceFactory create(eui<CardFinder> dataSourceProvider) {
        return new RelatedNewsDataSourceFactory(dataSourceProvider);
    }
}
