/*
 * Empty-state frame that inflates a layout with a background, an image and tip text into itself
 * and lets callers change each piece. The constructors that take attributes call initViews, and
 * the one-argument constructor delegates to the two-argument one. Every constructor therefore sets
 * the child fields before any setter can run.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class YdNewsEmptyBackground extends YdFrameLayout {
    private YdFrameLayout emptyBackground = null;
    private ImageView emptyImage = null;
    private YdTextView emptyTip = null;

    public YdNewsEmptyBackground(Context context) {
        this(context, null);
    }

    public YdNewsEmptyBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public YdNewsEmptyBackground(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this view as root attaches the layout's views as children, which is why
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.news_empty_tip, this);
        emptyBackground = (YdFrameLayout)findViewById(R.id.empty_bg);
        emptyImage = (ImageView)findViewById(R.id.empty_img);
        emptyTip = (YdTextView)findViewById(R.id.empty_tip);
    }

    public void setNotUseNightMode() {
        // Passes flag 1 to the background frame only; the image and the tip text are left as they
        // are.
        emptyBackground.setNightModeFlag(1L);
    }

    public void setEmptyBackgroundColor(@ColorRes int bgColor) {
        // Takes a color resource id, not a color value, and resolves it through the resources; a
        // raw color int would be looked up as a resource id.
        emptyBackground.setBackgroundColor(getResources().getColor(bgColor));
    }

    public void setmEmptyImg(@DrawableRes int emptyImg) {
        emptyImage.setImageResource(emptyImg);
    }

    public void setmEmptyTip(@StringRes int emptyTip) {
        // This overload treats the int as a string resource id; the String overload below sets
        // literal text.
        this.emptyTip.setText(emptyTip);
    }

    public void setmEmptyTip(String emptyTip) {
        this.emptyTip.setText(emptyTip);
    }

}
