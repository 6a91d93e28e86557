/*
 * Builds a floating window for a piece of content and shows it. It picks an overlay window or a
 * toast-style window from overlay support, the stored permission flag and the device ROM.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class FloatWindowLauncher {

    public static void show(Context context, FloatWindowContent content) {
        FloatWindow window = createWindow(context, content);
        if (!window.isShowing()) {
            window.show(context);
        }
    }

    private static FloatWindow createWindow(Context context, FloatWindowContent content) {
        FloatWindow window;
        // Overlay is used when overlays are supported and the stored flag is still true. It is
        // also used on Oppo, on Huawei at API 25 or lower, or on a restricted ROM. Every other
        // case falls to ToastFloatWindow.
        if (OverlaySupport.isSupported(context)
                && OverlayPermissionStore.getInstance().isOverlayPermissionGranted()) {
            window = new OverlayFloatWindow();
        } else if (RomUtils.isOppo() || (RomUtils.isHuawei() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
                || RomUtils.isRestrictedRom()) {
            window = new OverlayFloatWindow();
        } else {
            window = new ToastFloatWindow();
        }
        window.setData(content);
        // Every launched window auto-dismisses after 6 seconds.
        window.setDuration(6);

        return window;
    }
}
