package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ReadingHistorySource on every get() from the store that storeProvider gives.
 */
public final class ReadingHistorySource_Factory implements Factory<ReadingHistorySource> {
    private final Provider<ReadingHistoryStore> storeProvider;

    public ReadingHistorySource_Factory(Provider<ReadingHistoryStore> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public ReadingHistorySource get() {
        return new ReadingHistorySource(storeProvider.get());
    }

    public static ReadingHistorySource_Factory create(Provider<ReadingHistoryStore> storeProvider) {
        return new ReadingHistorySource_Factory(storeProvider);
    }
}
