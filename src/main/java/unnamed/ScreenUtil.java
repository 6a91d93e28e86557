package unnamed;

import com.wellatro.news.HipuApplication;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen size, density and dimension lookups, read from the app's resources; init() captures them once
 * ClientInfoManager holds the application.
 */
public class ScreenUtil {
    private static Resources resources;

    public static void init() {
        resources = HipuApplication.getInstanceApplication().getResources();
    }

    private static Resources res() {
        if (resources == null) {
            init();
        }
        return resources;
    }

    private static DisplayMetrics metrics() {
        return res().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getWindowWidth() {
        return getScreenWidth();
    }

    public static Point getScreenSize() {
        return new Point(getScreenWidth(), getScreenHeight());
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static float getDensityScale() {
        return getDensity();
    }

    public static float getScaledDensity() {
        return metrics().scaledDensity;
    }

    public static float getScale() {
        return getDensity();
    }

    public static int dpToPx(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static float pxToDp(float px) {
        return px / getDensity();
    }

    public static float px2dp(float px) {
        return pxToDp(px);
    }

    public static float toDp(float px) {
        return pxToDp(px);
    }

    public static float pxToSp(float px) {
        return px / getScaledDensity();
    }

    public static int getDimensionPixelSize(int resId) {
        return res().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixel(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenSize(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int dimenToPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimen(int resId) {
        return getDimensionPixelSize(resId);
    }

    /** The dimension in whole pixels, as item decorations take it. */
    public static int getDimension(int resId) {
        return (int) res().getDimension(resId);
    }
}
