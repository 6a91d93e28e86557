package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Which documents the user has opened from the lists in this run, so that cards draw their
 * titles in the read colour, and when each was opened last (the reading history's times).
 */
public class ReadStatusManager {
    private static final ReadStatusManager INSTANCE = new ReadStatusManager();
    private final Map<String, Long> readTimes = Collections.synchronizedMap(new HashMap<String, Long>());

    public static ReadStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isRead(String docId) {
        return !TextUtils.isEmpty(docId) && readTimes.containsKey(docId);
    }

    /** When the document was opened last (milliseconds since the epoch), 0 if it has not been. */
    public long getReadTime(String docId) {
        Long time = docId == null ? null : readTimes.get(docId);
        return time == null ? 0L : time;
    }

    public void markRead(String docId) {
        if (!TextUtils.isEmpty(docId)) {
            readTimes.put(docId, System.currentTimeMillis());
        }
    }
}
