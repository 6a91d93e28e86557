package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: translucent status bar, its height, and dark or light status bar text.
 */
public class StatusBarUtil {

    /** A translucent status bar needs API 19. */
    public static boolean isTranslucentStatusBarSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Whether windows are laid out under the status bar: the activities make the status bar
     * translucent wherever the device supports it.
     */
    public static boolean isFullScreenLayout() {
        return isTranslucentStatusBarSupported();
    }

    /** Dark status bar text needs API 23. */
    public static boolean isStatusBarDarkTextSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Lays the window out under a see-through status bar. */
    public static void setTranslucentStatus(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(0);
        } else if (isTranslucentStatusBarSupported()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Makes the activity's status bar see-through, its content drawn beneath it. */
    public static void applyTransparent(Activity activity) {
        if (isTranslucentStatusBarSupported()) {
            setTranslucentStatus(activity.getWindow());
        }
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The height of the activity's navigation bar, 0 when it has none. */
    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Moves a view below the status bar. */
    public static void offsetForStatusBar(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight();
            view.setLayoutParams(lp);
        }
    }

    /** Dark status bar text, for a light page. */
    public static void setStatusBarDarkMode(Activity activity) {
        setDarkText(activity, true);
    }

    /** Light status bar text, for a dark page. */
    public static void setStatusBarLightMode(Activity activity) {
        setDarkText(activity, false);
    }

    private static void setDarkText(Activity activity, boolean dark) {
        if (isStatusBarDarkTextSupported()) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
