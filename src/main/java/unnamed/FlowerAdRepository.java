package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The falling-flower ads of this session. Each ad shows once; an ad without a channel may show in
 * any channel.
 */
public class FlowerAdRepository {
    private static final List<AdvertisementCard> ads = new ArrayList<>();
    private static final Set<Long> shownAds = new HashSet<>();

    public static synchronized AdvertisementCard getFlowerAd(String channelId) {
        for (AdvertisementCard ad : ads) {
            boolean forChannel = TextUtils.isEmpty(ad.getChannelId()) || TextUtils.equals(ad.getChannelId(), channelId);
            if (forChannel && !shownAds.contains(ad.getAdId())) {
                return ad;
            }
        }
        return null;
    }

    public static synchronized void markShown(AdvertisementCard ad) {
        shownAds.add(ad.getAdId());
    }

    public static synchronized void cacheInMemory(AdvertisementCard ad) {
        ads.add(ad);
    }

    public static synchronized void clearMemoryCache() {
        ads.clear();
    }

    public static synchronized void clearAll() {
        ads.clear();
        shownAds.clear();
    }
}
