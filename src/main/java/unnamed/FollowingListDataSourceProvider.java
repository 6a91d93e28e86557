package unnamed;

/**
 * Each get builds a new FollowingListDataSource with a factory resolved at that moment.
 */
public final class FollowingListDataSourceProvider implements Factory<FollowingListDataSource> {
    private final InstanceProvider<TimelineApiFactory> factory;

    @Override
    public FollowingListDataSource get() {
        return create();
    }

    public FollowingListDataSourceProvider(InstanceProvider<TimelineApiFactory> factory) {
        this.factory = factory;
    }

    public FollowingListDataSource create() {
        return newInstance(factory);
    }

    public static FollowingListDataSource newInstance(InstanceProvider<TimelineApiFactory> factory) {
        return new FollowingListDataSource(factory.get());
    }

    public static FollowingListDataSourceProvider providerOf(
            InstanceProvider<TimelineApiFactory> factory) {
        return new FollowingListDataSourceProvider(factory);
    }
}
