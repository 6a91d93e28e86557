package unnamed;

import java.io.File;

/**
 * Ads as they arrive from the server: each one is reported back as received ("receive"), and the
 * kind of each ad response is logged. Also tells whether a downloaded ad file is there.
 */
public class AdReporter {
    /** The kinds of ad responses. */
    public enum Type {
        NewsContentAdImage
    }

    /** Logs the arrival of an ad response of the given kind. */
    public static void report(Type type, String detail) {
        if (AdCardConfig.debugLog) {
            Logger2.log("YdLogAdvertisement", type + (detail == null ? "" : ": " + detail));
        }
    }

    public static void report(AdvertisementCard ad) {
        AdCardConfig.reportAdEvent(ad, "receive", false);
    }

    public static void reportAd(AdvertisementCard ad) {
        report(ad);
    }

    /** A new ad stored in the cache (floating ads) is reported as received. */
    public static void handleNewAd(AdvertisementCard ad) {
        report(ad);
    }

    /** True when the file at the path exists and is not empty. */
    public static boolean isFileReady(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
