package unnamed;

import android.text.Html;
import android.text.TextUtils;

/**
 * Titles and snippets from the server may carry simple markup (highlight tags, entities); this
 * turns them into displayable text.
 */
public class TextFormatUtil {

    public static CharSequence format(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (text.indexOf('<') < 0 && text.indexOf('&') < 0) {
            return text;
        }
        return Html.fromHtml(text);
    }

    /** A title shown on one card line: markup resolved, surrounding blanks dropped. */
    public static CharSequence formatTitle(String title) {
        return format(title == null ? null : title.trim());
    }
}
