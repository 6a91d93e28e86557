package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Apps whose services the app must not start: those the user has turned off.
 */
public class BlockListChecker {

    public static boolean isBlocked(Context context, String packageName) {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting(packageName);
            return state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
