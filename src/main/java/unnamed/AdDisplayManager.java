/*
 * Chooses the ad to show now from a freshly received list and keeps the ad cache in step with that
 * list. It can also fall back to the first valid cached ad. currentAd is static state shared by
 * both entry points.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 广告展示管理类
 */
public class AdDisplayManager {
    private static AdvertisementCard currentAd;
    private static final String TAG = AdDisplayManager.class.getSimpleName();
    private static AdDownloadAction currentAdModel = null;

    /**
     * 获取有效时间内的广告
     */
    public static boolean showValidAd(List<AdvertisementCard> adList) {
        // Reset first, so a list with no ad inside its window leaves no current ad.
        currentAd = null;
        // Cached ads absent from the new list are removed first. Then the whole new list is saved,
        // including ads already expired.
        List<Object> ids = diffExpiredIds(adList);
        if (ids != null && ids.size() > 0) {
            AdCacheManager.getInstance().removeByIds(ids);
        }
        if (adList != null && adList.size() > 0)
            AdCacheManager.getInstance().save(adList);

        if (adList != null)
        for (AdvertisementCard ad : adList) {
            Long currentTime = ClickThrottle.adjustTime(System.currentTimeMillis());
            // Both bounds are strict and use the time ClickThrottle.adjustTime returns. The first
            // ad in list order inside its window wins; for example, start 100 and expire 200
            // accept times 101 to 199.
            if (ad.getStartTime() < currentTime && currentTime < ad.getExpireTime()) {
                currentAd = ad;
                AdReporter.report(currentAd);
                AdLoadManager.getInstance().loadAd(currentAd, false);
                AdCacheManager.getInstance().flush();
                return true;
            }
        }
        AdCacheManager.getInstance().flush();
        return false;
    }

    private static List<Object> diffExpiredIds(List<AdvertisementCard> newAds) {
        List<AdvertisementCard> oldAds = AdCacheManager.getInstance().getAllAds();

        List<Object> oldIds = new ArrayList<>();
        List<Object> newIds = new ArrayList<>();
        if (newAds != null && newAds.size() > 0) {
            for (AdvertisementCard ad : newAds) {
                newIds.add(ad.getAdId());
            }
        }
        if (oldAds != null && oldAds.size() > 0) {
            for (AdvertisementCard ad : oldAds) {
                // Example: cached ids 1, 2, 3 and new ids 2, 4 give 1 and 3. An empty or null new
                // list marks every cached id.
                if (newIds.size() == 0 || !newIds.contains(ad.getAdId())) {
                    oldIds.add(ad.getAdId());
                }
            }
        }
        return oldIds;
    }

    /**
     * 使用缓存中的第一个广告作为当前广告
     */
    public static void showCachedAd() {
        List<AdvertisementCard> ads = AdCacheManager.getInstance().getValidAds();
        if (ads != null && ads.size() > 0) {
            currentAd = ads.get(0);
            // Unlike showValidAd, nothing is reported or flushed. An empty cache leaves currentAd
            // unchanged.
            AdLoadManager.getInstance().loadAd(currentAd, true);
        }
    }

}
