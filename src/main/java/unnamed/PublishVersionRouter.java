/*
 * Chooses between a legacy and a modern way to prepare publish intents and decode uploaded videos,
 * based on the installed ugcplug plugin version. The version is queried again on every call, and a
 * fresh adapter is created each time.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Parcel;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;

import java.util.HashMap;

public final class PublishVersionRouter {
    // Plugin versions below 107 need the legacy publish format
    public static void fillPublishIntent(Intent intent) {
        if (RePlugin.getPluginVersion("ugcplug") < 107) {
            new LegacyPublishAdapter().fillPublishIntent(intent);
        } else {
            new ModernPublishAdapter().fillPublishIntent(intent);
        }
    }

    /**
     * The parcel must have been written for the same plugin version, since each branch decodes it
     * with a different creator.
     */
    public static VideoUploadInfo readVideo(Parcel in) {
        return RePlugin.getPluginVersion("ugcplug") < 107 ?
                new LegacyPublishAdapter().readVideo(in) : new ModernPublishAdapter().readVideo(in);
    }

    static class LegacyPublishAdapter {
        private LegacyPublishAdapter() {
        }

        public void fillPublishIntent(Intent intent) {
            // Builds the string map put in the "data" extra. It holds the server, app id, client
            // version, platform, request id, a constant version string and device details.
            HashMap<String, String> configData = new HashMap<>();
            configData.put("server", "http://a1.newsapp.example/Website/");
            configData.put("appid", ClientInfoManager.getInstance().getReferrer());
            configData.put("cv", AppChannel.getVersionName());
            configData.put("platform", String.valueOf(1));
            // The request id is the account token if there is one, then the time in milliseconds
            // and the thread id, joined by underscores. For token abc at time 1000 on thread 5 it
            // is abc_1000_5, or 1000_5 when there is no account or the token is empty.
            StringBuilder builder = new StringBuilder();
            Account2 account = AccountManager.getInstance().getCurrentAccount();
            if (account != null && !TextUtils.isEmpty(account.utk)) {
                builder.append(account.utk).append('_');
            }
            builder.append(System.currentTimeMillis()).append('_').append(Thread.currentThread().getId());
            configData.put("reqid", builder.toString());
            configData.put("version", "021800");
            String distribution = AppChannel.getDistribution();
            // A null or empty channel distribution falls back to newsapp.
            configData.put("distribution", TextUtils.isEmpty(distribution) ? "newsapp" : distribution);
            configData.put("os", String.valueOf(Build.VERSION.SDK_INT));
            configData.put("brand", String.valueOf(Build.BRAND));
            intent.putExtra("data", configData);
            intent.putExtra("lic", "meishe-zxhd.lic");
        }

        public VideoUploadInfo readVideo(Parcel in) {
            return VideoUploadInfo.CREATOR_WITH_STRING.createFromParcel(in);
        }
    }

    static class ModernPublishAdapter {
        private ModernPublishAdapter() {
        }

        public void fillPublishIntent(Intent intent) {
            // Nothing to do
        }

        public VideoUploadInfo readVideo(Parcel in) {
            return VideoUploadInfo.CREATOR.createFromParcel(in);
        }
    }
}
