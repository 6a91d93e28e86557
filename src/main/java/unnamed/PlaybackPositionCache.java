/*
 * Process-wide cache of playback positions keyed by int id, holding at most 20 entries ordered by
 * last write. put moves a key to the end of the list, drops it when the value is not positive, and
 * evicts the oldest entry when the list reaches 21. get returns 0 for unknown keys.
 */
package unnamed;

import java.util.LinkedList;

public class PlaybackPositionCache {
    /**
     * Volatile together with the double-checked lock in getInstance, so one instance is created
     * even when threads race.
     */
    private static volatile PlaybackPositionCache instance;
    LinkedList<PositionEntry> entries = new LinkedList<>();

    private PlaybackPositionCache() {}
    public static PlaybackPositionCache getInstance() {
        if (instance == null) {
            synchronized (PlaybackPositionCache.class) {
                if (instance == null) {
                    instance = new PlaybackPositionCache();
                }
            }
        }
        return instance;
    }

    class PositionEntry {
        public int key;
        public int value;

        PositionEntry(int k, int v) {
            this.key = k;
            this.value = v;
        }
    }

    public void put(int zid, int value) {
        PositionEntry target = null;
        for (PositionEntry e : entries) {
            if (e.key == zid) {
                target = e;
                break;
            }
        }

        if (target != null) {
            entries.remove(target);
        }

        if (value > 0) {
            if (target == null) {
                target = new PositionEntry(zid, value);
                entries.add(target);
            } else {
                target.value = value;
                entries.add(target);
            }

            // Only reachable right after an add, since each put adds at most one entry; e.g. a
            // 21st distinct key evicts the one written longest ago.
            if (entries.size() == 21) {
                entries.remove(0);
            }
        }
    }

    public int get(int key) {
        for (PositionEntry e : entries) {
            if (e.key == key) {
                return e.value;
            }
        }
        // 0 means no saved position, the same result as a key removed by a non-positive put.
        return 0;
    }
}
