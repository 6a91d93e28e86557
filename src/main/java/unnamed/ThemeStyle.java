package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/**
 * Look of the top bar for the current skin: status bar, colors, the logo and the search icon.
 * A skin's own logo is shown as it is; without one the default logo takes the theme color.
 */
public class ThemeStyle {
    private boolean lightStatusBar;
    private boolean transparent;
    private Drawable background;
    private int primaryColor;
    private int secondaryColor;
    private int textColor = Color.GRAY;
    private Drawable icon;
    private Drawable bottomIcon;
    private boolean logoTinted = true;

    public ThemeStyle setLightStatusBar(boolean lightStatusBar) {
        this.lightStatusBar = lightStatusBar;
        return this;
    }

    public ThemeStyle setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    public ThemeStyle setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public ThemeStyle setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        return this;
    }

    public ThemeStyle setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
        return this;
    }

    public ThemeStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ThemeStyle setIcon(Drawable icon) {
        this.icon = icon;
        this.logoTinted = icon == null;
        return this;
    }

    public ThemeStyle setBottomIcon(Drawable bottomIcon) {
        this.bottomIcon = bottomIcon;
        return this;
    }

    public Drawable getSearchIcon() {
        return bottomIcon;
    }

    public int getHintTextColor() {
        return textColor;
    }

    public Drawable getLogoDrawable() {
        return icon;
    }

    public boolean isLogoTinted() {
        return logoTinted;
    }

    public int getLogoWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getLogoHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getLogoLeftMargin() {
        return 0;
    }
}
