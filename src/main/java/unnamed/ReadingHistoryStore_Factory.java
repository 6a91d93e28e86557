package unnamed;

import dagger.internal.Factory;

/**
 * Builds a new ReadingHistoryStore on every get(); one instance serves every call of getInstance().
 */
public final class ReadingHistoryStore_Factory implements Factory<ReadingHistoryStore> {
    private static final ReadingHistoryStore_Factory INSTANCE = new ReadingHistoryStore_Factory();

    @Override
    public ReadingHistoryStore get() {
        return new ReadingHistoryStore();
    }

    public static ReadingHistoryStore_Factory create() {
        return INSTANCE;
    }
}
