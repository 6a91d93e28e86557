/*
 * Dagger factory whose create returns one shared factory instance, yet every get still builds a
 * new FollowedFileStore, so stores are not shared.
 */
package unnamed;

import dagger.internal.Factory;

public final class FollowedFileStoreFactory implements Factory<FollowedFileStore> {
    private static final FollowedFileStoreFactory INSTANCE = new FollowedFileStoreFactory();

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
