/*
 * Exposes the skin_primary_red color resource id through a public static field that can be
 * reassigned.
 */
package unnamed;

import com.wellatro.refreshcomponent.R;

public class SkinColors {
    public static int primaryRed = R.color.skin_primary_red;
}
