package unnamed;

import android.text.TextUtils;

/**
 * Writes a tap's position into the click macros of an ad's link URL.
 */
public class ClickUrlHelper {

    public static String fillClickPosition(String url, ClickPosition position) {
        if (TextUtils.isEmpty(url) || position == null) {
            return url;
        }
        return url.replace("__DOWN_X__", String.valueOf(position.downX))
                .replace("__DOWN_Y__", String.valueOf(position.downY))
                .replace("__UP_X__", String.valueOf(position.upX))
                .replace("__UP_Y__", String.valueOf(position.upY))
                .replace("__WIDTH__", String.valueOf(position.width))
                .replace("__HEIGHT__", String.valueOf(position.height));
    }
}
