/*
 * Waits for a plugin's RePlugin context, then starts the app's push services if the plugin is the
 * push plugin for the current ROM.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.HipuApplication;

import java.util.HashMap;
import java.util.Map;

public class PushInitializer {
    private static Map<String, Boolean> initedPlugins = new HashMap<>();

    private static void initPushServices() {
        HipuApplication.getInstance().initXiaomiPush();
        HipuApplication.getInstance().initHuaweiPush();
        HipuApplication.getInstance().initOppoPush();
    }

    /**
     * Synchronized, so concurrent callers run one at a time; with inited true it returns at once.
     */
    public static synchronized void waitForPluginContext(String pluginKey, boolean inited) {
        if (!inited) {
            int timeout = 0;
            Context context = null;
            do {
                context = RePlugin.fetchContext(pluginKey);
                timeout++;
                // The sleep follows every attempt, even a successful one, so a call blocks from
                // one to about three seconds.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (context == null && timeout < 3);
            // Runs whether or not a context was obtained.
            if (isPushPlugin(pluginKey)) {
                initPushServices();
            }
        }
    }

    private static boolean isPushPlugin(String pluginKey) {
        if (RomUtils.isOppo()) {
            return "oppoplug".equals(pluginKey);
        } else if (RomUtils.isHuawei()) {
            return "huaweiplug".equals(pluginKey);
        } else {
            return false;
        }
    }
}
