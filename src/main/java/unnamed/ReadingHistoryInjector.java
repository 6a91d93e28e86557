package unnamed;

public interface ReadingHistoryInjector {
    /**
     * Single injection entry point for ReadingHistoryFragment.
     */
    void inject(ReadingHistoryFragment fragment);
}
