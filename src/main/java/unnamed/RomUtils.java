package unnamed;

import android.os.Build;

/**
 * Which maker's system the device runs.
 */
public class RomUtils {

    private static boolean madeBy(String... makers) {
        for (String maker : makers) {
            if (maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return madeBy("huawei", "honor");
    }

    public static boolean isOppo() {
        return madeBy("oppo");
    }

    /**
     * Systems that hold back toast windows of apps in the background (MIUI, Flyme, vivo).
     */
    public static boolean isRestrictedRom() {
        return madeBy("xiaomi", "meizu", "vivo");
    }
}
