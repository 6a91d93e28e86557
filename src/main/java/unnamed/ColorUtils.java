/*
 * Color helpers: parse color strings with a resource fallback, and tint drawables either through
 * DrawableCompat tint lists or through a TintColorFilter on a TextView's compound drawables.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.TextView;

public class ColorUtils {
	private static final String TAG = ColorUtils.class.getSimpleName();

	public static int parseColor(String colorCode, @ColorRes int defaultColor) {
		// Stays -1 when parsing fails and defaultColor is -1, so parseColor("bad", -1) returns -1.
		int ret = -1;
		try {
			ret = Color.parseColor(colorCode);
		} catch (Exception e) {
			Logger2.warn(TAG, "Color cannot parse:" + colorCode);
			if (defaultColor != -1) {
				ret = ClientInfoManager.getInstance().getContext().getResources().getColor(defaultColor);
			}
		}
		return ret;
	}

	public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
		final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
		DrawableCompat.setTintList(wrappedDrawable, colors);
		return wrappedDrawable;
	}

	public static Drawable tintDrawableRes(@DrawableRes int drawable, @ColorRes int color) {
		// mutate() gives this drawable its own state, so tinting it does not change other
		// drawables loaded from the same resource.
		Drawable d = ResourceUtil.getDrawable(drawable).mutate();
		return tintDrawable(d, ResourceUtil.getColorStateList(color));
	}

	public static void tintCompoundDrawables(TextView textView, int color) {
		Drawable[] drawables = textView.getCompoundDrawables();
		for (Drawable drawable : drawables) {
			if (drawable != null) {
				drawable.mutate();
				drawable.setColorFilter(new TintColorFilter(color));
			}
		}
		// getCompoundDrawables returns four slots (left, top, right, bottom), so indexes 0 to 3
		// always exist; setting them back applies intrinsic bounds to each and makes the view pick
		// up the new filters.
		textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
	}
}
