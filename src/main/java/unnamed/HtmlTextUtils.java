package unnamed;

import android.text.Html;
import android.text.TextUtils;

/**
 * Text helpers for strings that come with HTML markup.
 */
public final class HtmlTextUtils {
    private HtmlTextUtils() {
    }

    /** The text without its tags and entities; empty for null or empty input. */
    public static String stripHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }
}
