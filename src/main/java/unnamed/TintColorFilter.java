package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Paints a drawable in one color, keeping its alpha (its shape).
 */
public class TintColorFilter extends PorterDuffColorFilter {
    public TintColorFilter(int color) {
        super(color, PorterDuff.Mode.SRC_IN);
    }
}
