package unnamed;

import com.wellatro.news.HipuApplication;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The reader's font-size setting: a level 0-3 (small, normal, large, extra large) stored under "font_size",
 * the text sizes in sp that follow from it, and the views that restyle themselves when it changes.
 */
public class DisplayUtil {
    private static final int DEFAULT_LEVEL = 1;
    private static final float[] TITLE_SIZES = {16f, 18f, 20f, 22f};
    private static final float NORMAL_TITLE_SIZE = TITLE_SIZES[DEFAULT_LEVEL];

    private static int fontSizeLevel = DEFAULT_LEVEL;

    private static final Set<FontSizeListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<FontSizeListener, Boolean>());

    public interface FontSizeListener {
        void onFontSizeChange();
    }

    public static void init() {
        int level = PrefHelper.getInt("font_size", DEFAULT_LEVEL);
        fontSizeLevel = level >= 0 && level < TITLE_SIZES.length ? level : DEFAULT_LEVEL;
    }

    public static int getFontSizeLevel() {
        return fontSizeLevel;
    }

    public static int getFontSizeIndex() {
        return fontSizeLevel;
    }

    /**
     * Applies a new level and tells every registered view; the callers store the level themselves.
     */
    public static void setFontSize(int level) {
        if (level < 0 || level >= TITLE_SIZES.length) {
            return;
        }
        fontSizeLevel = level;
        FontSizeListener[] current;
        synchronized (listeners) {
            current = listeners.toArray(new FontSizeListener[0]);
        }
        for (FontSizeListener listener : current) {
            listener.onFontSizeChange();
        }
    }

    public static void addFontSizeListener(FontSizeListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static void registerListener(FontSizeListener listener) {
        addFontSizeListener(listener);
    }

    /**
     * Title size in sp for the current level.
     */
    public static int getFontSize() {
        return (int) TITLE_SIZES[fontSizeLevel];
    }

    public static float getTitleTextSize() {
        return TITLE_SIZES[fontSizeLevel];
    }

    public static float getTitleFontSize() {
        return getTitleTextSize();
    }

    public static float getTitleSize() {
        return NORMAL_TITLE_SIZE;
    }

    public static float getBaseTextSize() {
        return NORMAL_TITLE_SIZE;
    }

    public static float getBaseFontSize() {
        return scaleFontSize(14f);
    }

    public static float getTextSize() {
        return scaleFontSize(16f);
    }

    public static float getDefaultTextSize() {
        return scaleFontSize(14f);
    }

    public static float getWeiboTextSize() {
        return scaleFontSize(16f);
    }

    /**
     * A size in sp grown or shrunk in step with the title size of the current level.
     */
    public static float scaleFontSize(float size) {
        return size * TITLE_SIZES[fontSizeLevel] / NORMAL_TITLE_SIZE;
    }

    public static float scaleTextSize(float size) {
        return scaleFontSize(size);
    }

    public static float getScaledTextSize(float size) {
        return scaleFontSize(size);
    }

    public static float scaleFont(float size) {
        return scaleFontSize(size);
    }

    public static float adaptFontSize(float size) {
        return scaleFontSize(size);
    }

    public static float toScaledSize(float size) {
        return scaleFontSize(size);
    }

    public static float getScaledSize(float size) {
        return scaleFontSize(size);
    }

    public static float fontSize(float size) {
        return scaleFontSize(size);
    }

    public static float scaleSize(float size) {
        return scaleFontSize(size);
    }

    public static float scale(float size) {
        return scaleFontSize(size);
    }

    /**
     * The system font scale of the device.
     */
    public static float getFontScale() {
        Context context = HipuApplication.getInstanceApplication();
        return context.getResources().getConfiguration().fontScale;
    }

    public static float spToPx(float sp) {
        Context context = HipuApplication.getInstanceApplication();
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
