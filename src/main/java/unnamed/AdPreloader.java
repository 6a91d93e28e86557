package unnamed;

import android.text.TextUtils;

/**
 * Fetches an ad's media before the ad is shown, into the download cache, so that the ad shows
 * at once when its row comes into view.
 */
public final class AdPreloader {
    private AdPreloader() {
    }

    /** The ad's picture. */
    public static void preload(AdvertisementCard ad) {
        if (ad != null && !TextUtils.isEmpty(ad.getImage())) {
            preload(ad.getImage(), Float.MAX_VALUE);
        }
    }

    /** promisedSize is how many bytes are fetched ahead; the rest follows when it is played. */
    public static void preload(String url, float promisedSize) {
        DownloadManager2.getInstance().start(url, null, promisedSize);
    }
}
