/*
 * Reads theme attribute references from a view's XML attributes and applies theme values to views.
 * The resolve methods scan an AttributeSet for one attribute written as a "?" reference and return
 * its attribute id, or -1 when there is none. The apply methods take such an id, read its value
 * from a Resources.Theme into a one-slot TypedArray, set it on the view that a ThemeAware object
 * wraps, and recycle the array.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.nightmode.widget.YdProgressBar;

/**
 * 功能:主题属性辅助类
 *
 */

public class ThemeAttrHelper {
    /**
     * 解析属性中以?引用的主题属性id，未找到返回-1
     */
    public static int resolveThemeAttr(Context context, AttributeSet attrs, int attr) {
        // A null AttributeSet, or one with no matching reference, gives -1.
        if (attrs != null) {
            int count = attrs.getAttributeCount();
            for (int i = 0; i < count; i++) {
                // A style attribute is checked by resolving attr through that style. A value there
                // that is not a reference does not end the scan, which goes on to the following
                // attributes.
                if ("style".equals(attrs.getAttributeName(i))) {
                    TypedArray ta = context.getApplicationContext().obtainStyledAttributes(attrs, new int[]{attr});
                    // getIndexCount is 1 only when the style supplies attr, because only one
                    // attribute was requested.
                    if (ta.getIndexCount() == 1) {
                        String value = ta.getString(0);
                        if (isAttrRef(value)) {
                            int res = parseAttrRef(value);
                            ta.recycle();
                            return res;
                        }
                    }
                    ta.recycle();
                } else {
                    String value = attrs.getAttributeValue(i);
                    // Otherwise the attribute must be attr itself. Its raw value is a "?"
                    // reference when it is written as a theme attribute; for example "?12345"
                    // gives 12345.
                    if (attrs.getAttributeNameResource(i) == attr) {
                        if (isAttrRef(value)) {
                            return parseAttrRef(value);
                        }
                    }
                }
            }
        }

        return -1;
    }

    private static int parseAttrRef(String thmeAttrRef) {
        // Parses everything after the "?" as a decimal int; text that is not a number throws
        // NumberFormatException.
        return Integer.valueOf(thmeAttrRef.substring(1));
    }

    private static boolean isAttrRef(String thmeAttrRef) {
        return !TextUtils.isEmpty(thmeAttrRef) && thmeAttrRef.startsWith("?");
    }

    public static int resolveBackgroundAttr(Context context, AttributeSet attrs) {
        // Each of these wrappers passes a framework attribute id to resolveThemeAttr and returns
        // its result, including -1 when no reference is found.
        return resolveThemeAttr(context, attrs, android.R.attr.background);
    }

    public static int resolveSrcAttr(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.src);
    }

    public static int resolveTextAppearanceAttr(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.textAppearance);
    }

    public static int resolveDividerAttr(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.divider);
    }

    public static int resolveTextColorAttr(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.textColor);
    }

    public static int resolveDrawableLeftAttr(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.drawableLeft);
    }

    public static int resolveDrawableRightAttr(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.drawableRight);
    }

    public static int resolveProgressDrawableAttr(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.progressDrawable);
    }

    public static int resolveTextAttr(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.text);
    }

    public static int resolveTextColorHintAttr(Context context, AttributeSet attrs) {
        return resolveThemeAttr(context, attrs, android.R.attr.textColorHint);
    }


    public static void applyTextTheme(ThemeAware v, Resources.Theme theme, int themeAttr) {
        // The text is set only when the theme provides one. v must not be null, and the view it
        // wraps must be a TextView, since it is cast without a check.
        TypedArray ta = theme.obtainStyledAttributes(new int[]{themeAttr});
        CharSequence background = ta.getText(0);
        if (background != null) {
            TextView textView = (TextView) v.getView();
            textView.setText(background);
        }
        ta.recycle();
    }

    /** The colour that the theme gives themeAttr, 0 (transparent) where it gives none. */
    public static int getThemeColor(Resources.Theme theme, int themeAttr) {
        TypedArray ta = theme.obtainStyledAttributes(new int[]{themeAttr});
        int color = ta.getColor(0, 0);
        ta.recycle();
        return color;
    }

    public static void applyBackgroundTheme(ThemeAware v, Resources.Theme theme, int themeAttr) {
        TypedArray ta = theme.obtainStyledAttributes(new int[]{themeAttr});
        // A null drawable from the theme clears the background, and a null v skips the call.
        Drawable background = ta.getDrawable(0);
        if (v != null)
            v.getView().setBackgroundDrawable(background);
        ta.recycle();
    }

    public static void applyProgressDrawableTheme(ThemeAware v, Resources.Theme theme, int themeAttr) {
        TypedArray ta = theme.obtainStyledAttributes(new int[]{themeAttr});
        Drawable progressDrawable = ta.getDrawable(0);
        // The type test is made on v itself, not on the view it returns, so only objects that are
        // both ThemeAware and of that view type are updated. The same holds for the image, text
        // appearance, text color and hint color methods below.
        if (v != null && v instanceof YdProgressBar)
            ((YdProgressBar) v.getView()).setProgressDrawable(progressDrawable);
        ta.recycle();
    }

    public static void applyImageDrawableTheme(ThemeAware v, Resources.Theme theme, int themeAttr) {
        TypedArray ta = theme.obtainStyledAttributes(new int[]{themeAttr});
        Drawable src = ta.getDrawable(0);
        if (v != null && v instanceof ImageView)
            ((ImageView) v.getView()).setImageDrawable(src);
        ta.recycle();
    }

    public static void applyTextAppearanceTheme(ThemeAware v, Resources.Theme theme, int themeAttr) {
        TypedArray ta = theme.obtainStyledAttributes(new int[]{themeAttr});
        // Falls back to resource id 0 when the theme has no such attribute.
        int textAppearanceResId = ta.getResourceId(0, 0);
        if (v != null && v instanceof TextView)
            ((TextView) v.getView()).setTextAppearance(v.getView().getContext(), textAppearanceResId);
        ta.recycle();
    }

    public static void applyTextColorTheme(ThemeAware v, Resources.Theme theme, int themeAttr) {
        TypedArray ta = theme.obtainStyledAttributes(new int[]{themeAttr});
        // A theme without the attribute gives 0, which sets fully transparent text; the hint color
        // method below uses the same fallback.
        int textColor = ta.getColor(0, 0);
        if (v != null && v instanceof TextView)
            ((TextView) v.getView()).setTextColor(textColor);
        ta.recycle();
    }

    public static void applyHintColorTheme(ThemeAware v, Resources.Theme theme, int themeAttr) {
        TypedArray ta = theme.obtainStyledAttributes(new int[]{themeAttr});
        int textColor = ta.getColor(0, 0);
        if (v != null && v instanceof TextView)
            ((TextView) v.getView()).setHintTextColor(textColor);
        ta.recycle();
    }


    public static void applyCompoundDrawablesTheme(ThemeAware v, Resources.Theme theme, int themeAttrLeft, int themeAttrRight) {
        if (v != null && v instanceof TextView) {
            TextView tv = ((TextView) v.getView());
            // getCompoundDrawables returns left, top, right and bottom, so indexes 0 and 2 are the
            // current left and right drawables, which are kept unless replaced below.
            Drawable[] drawables = tv.getCompoundDrawables();
            Drawable drawableLeft = drawables[0];
            Drawable drawableRight = drawables[2];

            // 128L / 256L: drawableLeft / drawableRight 的固定属性标志
            if (themeAttrLeft != -1 && !v.isAttrStable(128L)) {
                TypedArray ta = theme.obtainStyledAttributes(new int[]{themeAttrLeft});
                drawableLeft = ta.getDrawable(0);
                if (drawableLeft != null) {
                    // setCompoundDrawables uses whatever bounds a drawable already has, so each
                    // new drawable is given bounds of its minimum width and height here.
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                }
                ta.recycle();
            }
            if (themeAttrRight != -1 && !v.isAttrStable(256L)) {
                TypedArray ta = theme.obtainStyledAttributes(new int[]{themeAttrRight});
                drawableRight = ta.getDrawable(0);
                if (drawableRight != null) {
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                }
                ta.recycle();
            }
            // Top and bottom are passed as null, so any top or bottom compound drawable the view
            // had is removed.
            tv.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        }
    }
}
