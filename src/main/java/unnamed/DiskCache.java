package unnamed;

/**
 * Disk store of downloaded bodies, looked up by a request's cache key before it goes to the network.
 */
public interface DiskCache {

    void initialize();

    Entry get(String key);

    void put(String key, Entry entry);

    void clear();

    class Entry {
        public byte[] data;
        /** Time (ms since epoch) after which the entry must be fetched again. */
        public long ttl;
        /** Time after which the entry should be refreshed. */
        public long softTtl;

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }
    }
}
