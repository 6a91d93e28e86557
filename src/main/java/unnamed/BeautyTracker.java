package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Remembers, in showing order, which beauty picture cards the feed has shown in this process.
 */
public class BeautyTracker {
    private static final BeautyTracker INSTANCE = new BeautyTracker();
    private final Set<String> shownDocIds = new LinkedHashSet<>();

    public static BeautyTracker getInstance() {
        return INSTANCE;
    }

    /**
     * A card shown again keeps its first place.
     */
    public synchronized void trackBeautyCard(String docId) {
        if (docId != null) {
            shownDocIds.add(docId);
        }
    }
}
