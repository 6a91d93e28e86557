package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Which other apps are installed, asked of the package manager.
 */
public class AppInstallUtil {

    public static boolean isInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            HipuApplication.getInstanceApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(String packageName) {
        return isInstalled(packageName);
    }

    /**
     * The labels of the installed apps that are not part of the system, comma separated.
     */
    public static String getAppNames() {
        PackageManager pm = HipuApplication.getInstanceApplication().getPackageManager();
        List<String> names = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                names.add(String.valueOf(info.loadLabel(pm)));
            }
        }
        return TextUtils.join(",", names);
    }
}
