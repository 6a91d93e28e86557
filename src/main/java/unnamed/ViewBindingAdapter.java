package unnamed;

import android.view.View;

/**
 * Puts a bound click listener and clickable flag on a view.
 */
public class ViewBindingAdapter {

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
