package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Fires the exposure URLs of each advertorial document once per appearance on screen.
 */
public class AdvertorialExposureTracker {
    private final Set<String> shownDocs = new HashSet<>();

    public void onAppear(NewsItem2 item) {
        if (shownDocs.add(item.docId)) {
            AdReporter2.reportExposure(AdvertisementCard.parseStringArrayJson(item.exposureUrls), item.docId, true);
        }
    }

    public void onDisappear(NewsItem2 item) {
        shownDocs.remove(item.docId);
    }

    public void clear() {
        shownDocs.clear();
    }
}
