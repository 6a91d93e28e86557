/*
 * Persists, in the "fwnd_data" preferences section, whether overlay windows can be added.
 * BaseFloatWindow writes false when addView fails, and FloatWindowLauncher reads the flag to
 * choose a window type.
 */
package unnamed;

import android.content.Context;

public class OverlayPermissionStore extends SharedPrefsHelper {

    private static final String SECTION = "fwnd_data";

    private static OverlayPermissionStore instance;

    /**
     * Built lazily with the application context; the method is synchronized as a whole, so the
     * inner check also runs under that lock.
     */
    public static synchronized OverlayPermissionStore getInstance() {
        if (instance == null) {
            synchronized (OverlayPermissionStore.class) {
                if (instance == null) {
                    instance = new OverlayPermissionStore(AppContextHolder.getAppContext());
                }
            }
        }
        return instance;
    }

    public OverlayPermissionStore(Context context) {
        super(SECTION, context);
    }

    public boolean isOverlayPermissionGranted() {
        // Defaults to true until a failure has been recorded.
        return getBoolean("overlay_permission", true);
    }

    public void setOverlayPermissionGranted(boolean granted) {
        saveBoolean("overlay_permission", granted);
    }
}
