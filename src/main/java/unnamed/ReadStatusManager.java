package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Which documents the user has opened from the lists in this run, so that cards draw their
 * titles in the read colour.
 */
public class ReadStatusManager {
    private static final ReadStatusManager INSTANCE = new ReadStatusManager();
    private final Set<String> readDocIds = Collections.synchronizedSet(new HashSet<String>());

    public static ReadStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isRead(String docId) {
        return !TextUtils.isEmpty(docId) && readDocIds.contains(docId);
    }

    public void markRead(String docId) {
        if (!TextUtils.isEmpty(docId)) {
            readDocIds.add(docId);
        }
    }
}
