package unnamed;

/**
 * The factory is one shared instance without state, but every get() makes a new store.
 */
public final class FollowedFileStoreFactory implements eub<FollowedFileStore> {
    private static final FollowedFileStoreFactory INSTANCE = new FollowedFileStoreFactory();

    @Override
    public FollowedFileStore d() {
        return get();
    }

    public FollowedFileStore get() {
        return newStore();
    }

    public static FollowedFileStore newStore() {
        return new FollowedFileStore();
    }

    public static FollowedFileStoreFactory create() {
        return INSTANCE;
    }
}
