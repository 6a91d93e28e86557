package unnamed;

/**
 * Each get builds a new NewsListDataSource with a factory resolved at that moment. Instances never
 * share an item list.
 */
public final class NewsListDataSourceProvider implements Factory<NewsListDataSource> {
    private final InstanceProvider<ApiRequestFactory> factory;

    @Override
    public NewsListDataSource get() {
        return create();
    }

    public NewsListDataSourceProvider(InstanceProvider<ApiRequestFactory> factory) {
        this.factory = factory;
    }

    public NewsListDataSource create() {
        return newInstance(factory);
    }

    public static NewsListDataSource newInstance(InstanceProvider<ApiRequestFactory> factory) {
        return new NewsListDataSource(factory.get());
    }

    public static NewsListDataSourceProvider providerOf(
            InstanceProvider<ApiRequestFactory> factory) {
        return new NewsListDataSourceProvider(factory);
    }
}
