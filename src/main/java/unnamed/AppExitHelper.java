/*
 * Ends the whole process after closing the given activity with a slide-down animation. With the
 * flag off it does nothing and returns false.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.networkwarning.R;

public class AppExitHelper {
    public AppExitHelper() {
    }

    public static boolean finishAndExit(Activity activity, boolean exitApp) {
        if (exitApp) {
            // A null or already-finishing activity skips this step, but the exit below still runs.
            boolean isExited = activity != null && !activity.isFinishing();
            if (isExited) {
                activity.overridePendingTransition(R.anim.warning_slide_down, R.anim.warning_slide_out_down);
                activity.finish();
            }

            System.exit(0);
            return true;
        } else {
            return false;
        }
    }
}
