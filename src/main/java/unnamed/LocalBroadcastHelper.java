package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Registers views for the app's local night-mode switch broadcast (NightModeHelper.ACTION_NIGHTMODE_SWITCH).
 */
public class LocalBroadcastHelper {

    public static BroadcastReceiver register(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter(NightModeHelper.ACTION_NIGHTMODE_SWITCH));
        return receiver;
    }

    public static BroadcastReceiver registerReceiver(Context context, BroadcastReceiver receiver) {
        return register(context, receiver);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        unregister(context, receiver);
    }
}
