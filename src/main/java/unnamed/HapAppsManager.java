package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Quick apps ("hap://app/<package>/...") that pages may link to: the server names the known ones
 * at start (update), and links are opened through whatever app on the device handles them.
 */
public final class HapAppsManager {
    private static final String HAP_SCHEME = "hap://";
    private static final String HAP_APP_PREFIX = "hap://app/";
    private static final Map<String, String> appNames = new HashMap<>();

    private HapAppsManager() {
    }

    /** The known quick apps, as [{"package": ..., "name": ...}]; null keeps the current ones. */
    public static synchronized void update(JSONArray apps) {
        if (apps == null) {
            return;
        }
        appNames.clear();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.optJSONObject(i);
            if (app != null && !TextUtils.isEmpty(app.optString("package"))) {
                appNames.put(app.optString("package"), app.optString("name"));
            }
        }
    }

    public static boolean isHapScheme(String url) {
        return url != null && url.toLowerCase().startsWith(HAP_SCHEME);
    }

    /** The name of the quick app a hap link opens, or "" when it is not a known one. */
    public static synchronized String getAppName(Context context, String url) {
        if (!isHapScheme(url) || !url.toLowerCase().startsWith(HAP_APP_PREFIX)) {
            return "";
        }
        String rest = url.substring(HAP_APP_PREFIX.length());
        int end = rest.indexOf('/');
        String name = appNames.get(end < 0 ? rest : rest.substring(0, end));
        return name != null ? name : "";
    }

    /** The link that opens the web page inside the given quick app. */
    public static String convertUrl(String url, String packageName) {
        return HAP_APP_PREFIX + packageName + "/?url=" + Uri.encode(url);
    }

    /** Opens the link when an app on the device handles it; false when none does. */
    public static boolean tryOpen(Activity activity, String uri) {
        return activity != null && openUri(activity, uri);
    }

    public static boolean openUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
