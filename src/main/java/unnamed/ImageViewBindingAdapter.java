package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts a bound drawable on an image view.
 */
public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
