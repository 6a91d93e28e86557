/*
 * Picks a channel group's theme color. Four listed types get the skin primary color and other
 * types get their own parsed color string. A missing group, a missing color or an unparseable
 * color gives the default red.
 */
package unnamed;

import android.graphics.Color;

import com.wellatro.news.R;

public class ThemeColorHelper {

    public static int getThemeColor(ChannelGroup2 data) {
        int themeColor = ResourceUtil.getColor(R.color.skin_primary_red);

        if (data == null || TextUtils2.isEmpty(data.color)) {
            return themeColor;
        }

        // The type is checked only after a color string is present, so a listed type with an empty
        // color still gets red.
        if (ChannelGroup2.TYPE_1.equalsIgnoreCase(data.type)
                || ChannelGroup2.TYPE_2.equalsIgnoreCase(data.type)
                || "g181".equalsIgnoreCase(data.type)
                || ChannelGroup2.TYPE_3.equalsIgnoreCase(data.type)) {
            themeColor = ResourceUtil.getColor(SkinResources.getInstance().getPrimaryColor());
        } else {
            try {
                themeColor = Color.parseColor(data.color);
            } catch (IllegalArgumentException e) {
                // keep the default color
            }
        }

        return themeColor;
    }
}
