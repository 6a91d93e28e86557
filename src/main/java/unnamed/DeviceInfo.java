package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.wellatro.news.HipuApplication;

/**
 * Hardware figures of the device.
 */
public class DeviceInfo {

    /**
     * Total memory in kB.
     */
    public static long getTotalMemory() {
        ActivityManager am = (ActivityManager) HipuApplication.getInstanceApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem / 1024;
    }
}
