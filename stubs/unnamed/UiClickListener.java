// Stands in for part of the carrier one-key login SDK, which no public registry serves.
package unnamed;

import android.content.Context;

/**
 * Hears a click on a named view of the carrier's authorization screen.
 */
public interface UiClickListener {
    void onClick(Context context);
}
