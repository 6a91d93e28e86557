package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports each feed ad once per appearance on screen: an ad that disappears is reported again
 * when it comes back.
 */
public class AdExposureTracker {
    private final Set<Long> shownAds = new HashSet<>();

    public void onAppear(AdvertisementCard ad) {
        if (shownAds.add(ad.getAdId())) {
            AdCardConfig.reportView(ad);
        }
    }

    public void onDisappear(AdvertisementCard ad) {
        shownAds.remove(ad.getAdId());
    }

    public void clear() {
        shownAds.clear();
    }
}
