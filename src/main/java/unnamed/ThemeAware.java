package unnamed;

import android.content.res.Resources;
import android.view.View;

/**
 * A view that re-applies its theme-dependent attributes when the activity theme changes (day/night
 * or skin). NightModeHelper.applyThemeToView walks the view tree and calls setTheme on each one.
 */
public interface ThemeAware {
    View getView();

    void setTheme(Resources.Theme theme);

    /**
     * @param attr one attribute flag (1 background, 2 text color, 128 drawableLeft, 256
     *             drawableRight, 512 image source ...)
     * @return true when that attribute was fixed by code and must not follow the theme
     */
    boolean isAttrStable(long attr);
}
