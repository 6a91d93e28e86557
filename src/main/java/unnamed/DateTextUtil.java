package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Writes a calendar time as list text: month-day and the time of day.
 */
public class DateTextUtil {
    public static String format(Calendar cal) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(cal.getTime());
    }
}
