package unnamed;

/**
 * Measures and cuts display text in units where a wide (e.g. Chinese) character counts one and an
 * ASCII character counts half.
 */
public class TextTruncator {

    public static int getTextLength(String text) {
        return getLength(text);
    }

    /** Length in units, a trailing half unit counted whole. */
    public static int getLength(String text) {
        return (halfUnits(text, text == null ? 0 : text.length()) + 1) / 2;
    }

    /**
     * Cuts the text to at most maxLength units, adding "..." after a cut when ellipsis is true.
     */
    public static String truncate(String text, int maxLength, boolean ellipsis) {
        if (text == null || getLength(text) <= maxLength) {
            return text;
        }
        int end = text.length();
        while (end > 0 && halfUnits(text, end) > maxLength * 2) {
            end--;
        }
        return ellipsis ? text.substring(0, end) + "..." : text.substring(0, end);
    }

    private static int halfUnits(String text, int end) {
        int units = 0;
        for (int i = 0; i < end; i++) {
            units += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return units;
    }
}
