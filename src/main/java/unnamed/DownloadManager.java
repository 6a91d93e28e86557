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

    public interface DownloadIdCallback {
        void onDownloadId(long id);
    }

    /**
     * Hands a file to the system's download service, which keeps it in the public Downloads
     * folder; showNotification lets the user follow it. The callback gets the download's id,
     * and the toast tells the user the download began.
     */
    public static void startDownload(android.content.Context context, String url, String mimeType,
                                     boolean showNotification, DownloadIdCallback callback, String toast) {
        android.net.Uri uri = android.net.Uri.parse(url);
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(uri);
        if (mimeType != null) {
            request.setMimeType(mimeType);
        }
        request.setNotificationVisibility(showNotification
                ? android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : android.app.DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        android.app.DownloadManager service =
                (android.app.DownloadManager) context.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        long id = service.enqueue(request);
        if (callback != null) {
            callback.onDownloadId(id);
        }
        if (toast != null) {
            ToastUtils.showTextToast(toast, true);
        }
    }
}
