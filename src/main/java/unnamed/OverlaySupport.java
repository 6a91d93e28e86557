package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw windows over other apps.
 */
public class OverlaySupport {

    /**
     * From Android 6 on, only when the user has granted "draw over other apps"; before that the
     * permission comes with the install.
     */
    public static boolean isSupported(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
