/*
 * Recognises pushes tagged with a fixed marker under the "PT" extra. buildLaunchIntent creates the
 * home-screen intent carrying that marker. handlePushIntent, given the intent an activity
 * received, logs the open and launches the Dati plugin.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class PushIntentHandler {
    private static String extraKey = "PT";
    /**
     * Compared by exact string equality; both methods treat only this value as the marker.
     */
    private static String markerValue = "576460752303423488";
    private static String pushSource;

    public static boolean handlePushIntent(Intent pushIntent, Activity activity) {
        if (pushIntent != null) {
            // Kept in a static field, so the last examined value stays set after the call even
            // when it is not the marker.
            pushSource = pushIntent.getStringExtra(extraKey);
            if (TextUtils.equals(markerValue, pushSource)) {
                // Stats and logging failures are caught here, including a push_meta extra of
                // another type making the cast throw, so the plugin launch below still happens.
                try {
                    PushMeta pushMeta = null;
                    if (pushIntent.getSerializableExtra("push_meta") != null) {
                        pushMeta = (PushMeta) pushIntent.getSerializableExtra("push_meta");
                    }
                    new StatEvent.StatEventBuilder(3018).send();
                    Analytics.onEvent(activity, "openByPush");
                    new ClearUnreadRequest(null).dispatch();

                    RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
                    if (pushMeta != null) {
                        realtimeLogRequest.logPushDialog(pushMeta.pushId, pushMeta, "clickPushDatiLive", null);
                        realtimeLogRequest.dispatch();
                        StatsReporter2.report(133, pushMeta.pushId, "clickPushDatiLive", pushMeta, null, null, ClickThrottle.getLastClickTime());
                        Analytics.onEvent(activity, "clickPushDoc");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs for every marked intent, and the true result tells the caller the intent
                // was consumed.
                DatiPlugin.launchDati(activity, "push");
                return true;
            }
        }
        return false;
    }

    public static Intent buildLaunchIntent(Context context, String extra) {
        Intent launchIntent = null;
        // Any other value, including null, returns null, which lets PushNotifier fall back to
        // routing by push type.
        if (TextUtils.equals(markerValue, extra)) {
            launchIntent = new Intent(context, NavibarHomeActivity.class);
            launchIntent.putExtra(extraKey, extra);
        }
        return launchIntent;
    }
}
