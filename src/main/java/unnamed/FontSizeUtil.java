/*
 * Maps the font-size level reported by DisplayUtil to a float font size.
 */
package unnamed;

public class FontSizeUtil {
    public static float getFontSize() {
        // The default 16 covers level 1 and any unlisted level; for example, level 2 gives 19 and
        // level 5 stays 16.
        float author_fontsize = 16.0f;
        int fontSizeLevel = DisplayUtil.getFontSizeLevel();
        switch (fontSizeLevel) {
            case 0:
                author_fontsize = 15.0f;
                break;
            case 2:
                author_fontsize = 19.0f;
                break;
            case 3:
                author_fontsize = 21.0f;
                break;
        }
        return author_fontsize;
    }
}
