package unnamed;

import java.util.Locale;

/**
 * Short texts drawn on cards: play lengths as m:ss or h:mm:ss, and counts shortened with a unit
 * such as 万 (ten thousand), e.g. 12345 gives "1.2万".
 */
public class TextFormatter {

    public static String formatDuration(int seconds) {
        if (seconds <= 0) {
            return "";
        }
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A length given as text: seconds are formatted, anything else is shown as it is. */
    public static String formatDuration(String duration) {
        if (duration == null) {
            return "";
        }
        try {
            return formatDuration(Integer.parseInt(duration.trim()));
        } catch (NumberFormatException e) {
            return duration;
        }
    }

    public static String format(String text) {
        return text == null ? "" : text;
    }

    public static String format(int count, char unit) {
        return formatCount(count, unit);
    }

    public static String formatCount(int count) {
        return formatCount(count, '万');
    }

    public static String formatCount(int count, char unit) {
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        int tenths = count / 1000;
        return tenths % 10 == 0 ? (tenths / 10) + String.valueOf(unit)
                : (tenths / 10) + "." + (tenths % 10) + unit;
    }

    public static String formatNumber(int count, char unit) {
        return formatCount(count, unit);
    }
}
