package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.wellatro.news.HipuApplication;

/**
 * Whether the app holds a runtime permission.
 */
public class PermissionUtils {
    private static Context appContext;

    public static void initApplication() {
        appContext = HipuApplication.getInstanceApplication();
    }

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
