package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingVelocityHelper {
    private static int maxFlingVelocity;
    private static int minFlingVelocity;
    private static boolean clampFlingVelocity = false;

    /**
     * Reads the scaled limits only on the first call and caches them in static fields. A velocity
     * whose absolute value exceeds the maximum comes back as maxFlingVelocity with the velocity's
     * sign kept; all others pass
     * through unchanged.
     */
    public static int clampFlingVelocity(Context context, int velocity) {
        if (!clampFlingVelocity) {
            ViewConfiguration vc = ViewConfiguration.get(context);
            minFlingVelocity = vc.getScaledMinimumFlingVelocity();
            maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
            clampFlingVelocity = true;
        }
        if (Math.abs(velocity) > maxFlingVelocity) {
            return velocity < 0 ? -maxFlingVelocity : maxFlingVelocity;
        }
        return velocity;
    }
}
