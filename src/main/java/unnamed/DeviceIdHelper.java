package unnamed;

import android.content.Context;

/**
 * The device id that a guest account is asked for with. The id is read from the device at once,
 * so the callback of init runs straight away.
 */
public class DeviceIdHelper {

    public static void init(Context context, Runnable onReady) {
        onReady.run();
    }

    public static String getId() {
        return DeviceUtil.getDeviceId();
    }
}
