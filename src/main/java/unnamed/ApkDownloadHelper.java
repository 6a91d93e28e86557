package unnamed;

import android.app.Activity;

/**
 * Downloads an app's installer that a page offers; the system's download service keeps it in
 * the public Downloads folder under the installer's file name and tells the user when it is done.
 */
public final class ApkDownloadHelper {
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private ApkDownloadHelper() {
    }

    /** fromId is the page's activity that offered the app; the caller reports it. */
    public static void download(Activity activity, String url, String apkName, String fileName, String fromId) {
        DownloadManager.startDownload(activity, url, APK_MIME_TYPE, true, null,
                "开始下载" + (apkName != null ? apkName : fileName));
    }
}
