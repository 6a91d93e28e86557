/*
 * Converts dp to pixels by multiplying by the display density; for example 16 dp at density 2.0
 * gives 32 px.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {
    public static float dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * metrics.density;
    }
}
