package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

/**
 * The installer of an app ad: where the system's download service put it (looked up by the ad's
 * download id) and how it is handed to the package installer.
 */
public final class AdApkHelper {
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private AdApkHelper() {
    }

    /**
     * The local path of the ad's finished download, or null when the ad has no download, it has
     * not finished, or its file is gone.
     */
    public static String getApkPath(AdvertisementCard ad) {
        if (ad == null || ad.getDownloadId() <= 0) {
            return null;
        }
        Context context = AdConfigManager.getInstance().getContext();
        if (context == null) {
            return null;
        }
        DownloadManager service = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (service == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = service.query(new DownloadManager.Query().setFilterById(ad.getDownloadId()));
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status != DownloadManager.STATUS_SUCCESSFUL) {
                return null;
            }
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            if (TextUtils.isEmpty(localUri)) {
                return null;
            }
            String path = Uri.parse(localUri).getPath();
            return path != null && new File(path).exists() ? path : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Opens the package installer on the file and reports the install start of the ad. */
    public static void installApk(Context context, String path, AdvertisementCard ad) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(new File(path));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ad != null && ad.getDownloadId() > 0) {
            DownloadManager service = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri contentUri = service != null ? service.getUriForDownloadedFile(ad.getDownloadId()) : null;
            if (contentUri != null) {
                uri = contentUri;
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (ad != null) {
            AdCardConfig.reportAdEvent(ad, "install_start", false, null);
        }
    }
}
