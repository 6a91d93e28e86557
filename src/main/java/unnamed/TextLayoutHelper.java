package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Measures text as a TextView would lay it out, before the view itself is laid out.
 */
public final class TextLayoutHelper {
    private TextLayoutHelper() {
    }

    /**
     * The height in pixels of the view's text at the given width, cut to at most maxLines lines.
     */
    public static int getTextHeight(TextView view, int maxLines, int width) {
        if (width <= 0 || view.getText() == null) {
            return 0;
        }
        StaticLayout layout = new StaticLayout(view.getText(), view.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, view.getLineSpacingMultiplier(), view.getLineSpacingExtra(), false);
        int lines = Math.min(layout.getLineCount(), maxLines);
        return lines > 0 ? layout.getLineBottom(lines - 1) : 0;
    }
}
