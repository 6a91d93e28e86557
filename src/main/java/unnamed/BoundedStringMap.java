package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The default constructor keeps insertion order, so eviction drops the earliest inserted key, not
 * the least used one.
 */
class BoundedStringMap extends LinkedHashMap<String, String> {
    final NetworkStatsCache owner;

    BoundedStringMap(NetworkStatsCache owner) {
        this.owner = owner;
    }

    // Drops the eldest entry once more than 100 are stored
    @Override
    protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
        return size() > 100;
    }
}
