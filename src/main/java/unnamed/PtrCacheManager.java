package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pull-to-refresh ads of this session and the images they show. Ads handed to saveAds and
 * their images take effect on commit; an ad counts as cached once one of its images is on disk.
 */
public class PtrCacheManager {
    private static final List<AdvertisementCard> ads = new ArrayList<>();
    private static final Map<AdvertisementCard, List<String>> adImages = new HashMap<>();
    private static final List<AdvertisementCard> pendingAds = new ArrayList<>();
    private static final Map<AdvertisementCard, List<String>> pendingImages = new HashMap<>();

    public static synchronized void saveAds(List<AdvertisementCard> newAds) {
        pendingAds.clear();
        pendingAds.addAll(newAds);
        pendingImages.clear();
    }

    public static synchronized void bindImageToAd(String url, AdvertisementCard ad) {
        List<String> urls = pendingImages.get(ad);
        if (urls == null) {
            urls = new ArrayList<>();
            pendingImages.put(ad, urls);
        }
        urls.add(url);
    }

    public static synchronized void commit() {
        ads.clear();
        ads.addAll(pendingAds);
        adImages.clear();
        adImages.putAll(pendingImages);
    }

    public static synchronized void clearAll() {
        ads.clear();
        adImages.clear();
        pendingAds.clear();
        pendingImages.clear();
    }

    public static synchronized boolean hasCache(AdvertisementCard ad) {
        List<String> urls = adImages.get(ad);
        if (urls != null) {
            for (String url : urls) {
                if (new File(getImagePath(url)).exists()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A new list of the ads for the channel; ads without a channel show in every channel.
     */
    public static synchronized List<AdvertisementCard> getAds(String category) {
        List<AdvertisementCard> result = new ArrayList<>();
        for (AdvertisementCard ad : ads) {
            if (TextUtils.isEmpty(ad.getChannelId()) || TextUtils.equals(ad.getChannelId(), category)) {
                result.add(ad);
            }
        }
        return result;
    }

    public static String getImagePath(String url) {
        return FileCacheUtils.getImageDir() + "/ptr/" + FileCacheUtils.buildImageFileName(url, 0, null);
    }
}
