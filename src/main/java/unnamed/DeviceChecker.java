package unnamed;

import android.os.Build;

/**
 * Tells the device makers whose accounts offer the special (one-tap) login: Xiaomi through its
 * plugin, OPPO through its own.
 */
public class DeviceChecker {

    public static boolean isOppo() {
        return DeviceUtil.isOppo();
    }

    public static boolean isSpecialDevice() {
        return "xiaomi".equalsIgnoreCase(Build.BRAND) || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
