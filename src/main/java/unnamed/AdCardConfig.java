package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Map;

/**
 * Ad event reports to the app's server: each event goes to the log endpoint of the ad's source
 * (ads/upload-xiaomi-log, ads/upload-appx-log, else ads/upload-lingxi-log). Also the checks on an
 * ad's app (download ad, installed).
 */
public class AdCardConfig {
    /** The device's IP address as the server last told it; sent with reports. */
    public static String clientIp;
    public static String ipAddress;
    public static boolean debugLog;
    /** Whether feed ads are shown. */
    public static boolean enabled = true;

    private static AdReportRequest newRequest(AdvertisementCard ad, boolean cached) {
        AdReportRequest request;
        if ("xiaomi".equals(ad.getAdsFrom())) {
            request = new UploadXiaomiLogRequest(null);
        } else if ("appx".equals(ad.getAdsFrom())) {
            request = new UploadAppxLogRequest(null);
        } else {
            request = new UploadLingxiLogRequest(null);
        }
        request.isCached = cached;
        return request;
    }

    private static void send(AdvertisementCard ad, String event, String uuid, boolean cached, Map<String, String> extra) {
        if (ad == null) {
            return;
        }
        AdReportRequest request = newRequest(ad, cached);
        request.reportEvent(ad, event, uuid);
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                request.putField(entry.getKey(), entry.getValue());
            }
        }
        request.execute();
    }

    public static void report(AdvertisementCard ad, String event, boolean cached) {
        send(ad, event, null, cached, null);
    }

    /** The reader's dislike of an ad, with its reason. */
    public static void report(AdvertisementCard ad, String reason, String detail) {
        AdReportRequest request = newRequest(ad, false);
        request.reportDislike(ad, String.valueOf(ad.getPosition()), reason, detail);
        request.execute();
    }

    public static void reportAdEvent(AdvertisementCard ad, String event, boolean cached) {
        send(ad, event, null, cached, null);
    }

    public static void reportAdEvent(AdvertisementCard ad, String event, boolean cached, Map<String, String> extra) {
        send(ad, event, null, cached, extra);
    }

    public static void reportAdExtra(AdvertisementCard ad, String event) {
        send(ad, event, null, false, null);
    }

    public static void reportAdPlayable(AdvertisementCard ad) {
        send(ad, "video_playable", null, false, null);
    }

    public static void reportAdPlayed(AdvertisementCard ad) {
        send(ad, "video_played", null, false, null);
    }

    /** A click, with one extra field when key is given. */
    public static void reportClick(AdvertisementCard ad, String key, String value, String uuid) {
        send(ad, "click", uuid, false, key == null ? null : java.util.Collections.singletonMap(key, value));
    }

    /** A click on an app ad's button (download or launch). */
    public static void trackEvent(AdvertisementCard ad, String key, String value, String uuid) {
        send(ad, "app_click", uuid, false, key == null ? null : java.util.Collections.singletonMap(key, value));
    }

    public static void recordClick(AdvertisementCard ad, boolean cached, String uuid) {
        send(ad, "click", uuid, cached, null);
    }

    public static void reportOpen(AdvertisementCard ad, boolean cached, String uuid) {
        send(ad, "open", uuid, cached, null);
    }

    public static void reportJump(AdvertisementCard ad, boolean cached, String uuid) {
        send(ad, "jump", uuid, cached, null);
    }

    public static void recordVideoStart(AdvertisementCard ad, String uuid) {
        send(ad, "video_start", uuid, false, null);
    }

    public static void recordVideoPlay(AdvertisementCard ad, long cid, String url) {
        reportLandingPage(ad, cid, url);
    }

    public static void recordClickUrl(AdvertisementCard ad, long cid, String url) {
        reportLandingPage(ad, cid, url);
    }

    public static void reportLandingPage(AdvertisementCard ad, long cid, String url) {
        AdReportRequest request = newRequest(ad, false);
        request.reportLandingPage(ad, cid, url, null);
        request.execute();
    }

    public static void recordShare(AdvertisementCard ad, long cid, String url, int shareSource) {
        if (ad == null) {
            return;
        }
        AdReportRequest request = newRequest(ad, false);
        request.reportShare(ad, cid, url, null, shareSource);
        request.execute();
    }

    public static void record(AdvertisementCard ad) {
        send(ad, "view", null, false, null);
    }

    public static void reportView(AdvertisementCard ad) {
        send(ad, "view", null, false, null);
    }

    public static void reportViewEvent(AdvertisementCard ad) {
        send(ad, "view", null, false, null);
    }

    public static void recordAdShown(AdvertisementCard ad) {
        send(ad, "view", null, false, null);
    }

    public static boolean isDownloadAd(AdvertisementCard ad) {
        return ad != null && !TextUtils.isEmpty(ad.getPackageName());
    }

    public static boolean isDownloadable(AdvertisementCard ad) {
        return isDownloadAd(ad);
    }

    public static boolean isStartAppStoreEnabled(AdvertisementCard ad) {
        return ad.getStartAppStore() == 1;
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAdAppInstalled(AdvertisementCard ad, Context context) {
        return ad != null && isAppInstalled(ad.getPackageName(), context);
    }
}
