package unnamed;

/**
 * The reports a feed ad card sends when the reader acts on it; each goes to the ad's log
 * endpoint through AdCardConfig.
 */
public class DownloadManager {

    /** The ad's video started playing. */
    public static void reportEvent(AdvertisementCard ad, String uuid) {
        AdCardConfig.recordVideoStart(ad, uuid);
    }

    public static void reportClick(AdvertisementCard ad, boolean cached, String uuid) {
        AdCardConfig.recordClick(ad, cached, uuid);
    }

    /** The landing page opened at cid (a timestamp the opened page reports with). */
    public static void reportTime(AdvertisementCard ad, long cid, String url) {
        AdCardConfig.reportLandingPage(ad, cid, url);
    }

    /** A tap on the ad's call button, with one extra field when key is given. */
    public static void reportCall(AdvertisementCard ad, String key, String value, String uuid) {
        AdCardConfig.reportClick(ad, key, value, uuid);
    }
}
