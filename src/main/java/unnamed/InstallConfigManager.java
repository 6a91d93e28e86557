package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The app that the server recommends installing ("install_config": {"url", "name"}); install()
 * downloads its package through the system download manager, which offers to open it.
 */
public class InstallConfigManager {
    private static final InstallConfigManager instance = new InstallConfigManager();
    private JSONObject config;

    public static InstallConfigManager getInstance() {
        return instance;
    }

    public void update(JSONObject config) {
        this.config = config;
    }

    public void install() {
        String url = config == null ? null : config.optString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String name = config.optString("name", Uri.parse(url).getLastPathSegment());
        Context context = ClientInfoManager.getInstance().getContext();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse(url))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + ".apk")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
    }
}
