package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.DrawableRes;

import com.wellatro.news.R;

/**
 * Check marks that follow their view's selected state.
 */
public class SelectorDrawableUtils {

    /** The given icon while selected, the plain check mark otherwise. */
    public static Drawable create(@DrawableRes int selectedIcon) {
        Resources resources = AppContextHolder.getAppContext().getResources();
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, resources.getDrawable(selectedIcon));
        drawable.addState(new int[0], resources.getDrawable(R.drawable.check));
        return drawable;
    }
}
