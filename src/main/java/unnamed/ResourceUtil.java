package unnamed;

import com.wellatro.news.HipuApplication;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;

/**
 * Strings, colours and drawables from the app's resources and assets.
 */
public class ResourceUtil {

    public static Context getContext() {
        return HipuApplication.getInstanceApplication();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    public static int resolveColor(int colorResId) {
        return getColor(colorResId);
    }

    public static int toColorList(int colorResId) {
        return getColor(colorResId);
    }

    public static ColorStateList getColorStateList(int colorResId) {
        return ContextCompat.getColorStateList(getContext(), colorResId);
    }

    public static ColorDrawable getColorDrawable(int colorResId) {
        return new ColorDrawable(getColor(colorResId));
    }

    public static ColorFilter getColorFilter(int colorResId) {
        return new PorterDuffColorFilter(getColor(colorResId), PorterDuff.Mode.SRC_IN);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawableFor(Context context, int resId) {
        return getDrawable(context, resId);
    }

    public static int getIdentifier(String name, String type, String packageName) {
        return getResources().getIdentifier(name, type, packageName);
    }

    /**
     * A drawable read from the assets folder, or null when the asset is missing.
     */
    public static Drawable getAssetDrawable(String path) {
        try (InputStream in = getResources().getAssets().open(path)) {
            return Drawable.createFromStream(in, path);
        } catch (IOException e) {
            return null;
        }
    }
}
