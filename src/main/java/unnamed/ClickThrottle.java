package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/**
 * Time helpers: the guard against double clicks, the server clock, and the date texts that cards
 * and logs show. Dates are "yyyy-MM-dd HH:mm:ss" in local time.
 */
public class ClickThrottle {
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** How long after a content fetch a new one is held back. */
    private static final long FETCH_THROTTLE_MS = TimeUnit.MINUTES.toMillis(10);

    private static long lastClickTime;

    // Double clicks.

    /**
     * True when the last accepted click was less than interval ms ago; otherwise this click is
     * accepted and false is returned.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isThrottled(long interval) {
        return isFastClick(interval);
    }

    public static boolean isClickTooFrequent(long interval) {
        return isFastClick(interval);
    }

    public static boolean isTooFrequent(long interval) {
        return isFastClick(interval);
    }

    public static boolean isRapidClick(long interval) {
        return isFastClick(interval);
    }

    public static boolean tryClick(long interval) {
        return isFastClick(interval);
    }

    public static boolean allowClick(long interval) {
        return isFastClick(interval);
    }

    /** True while a fetch at last is less than the throttle window before now. */
    public static boolean isThrottled(long now, long last) {
        return now - last < FETCH_THROTTLE_MS;
    }

    // The server clock.

    /**
     * Learns the server clock from its time (seconds or ms) and returns it in ms.
     */
    public static long adjust(long serverTime) {
        long serverMillis = serverTime < 100000000000L ? serverTime * 1000 : serverTime;
        AppSettings.getInstance().serverTimeOffset = serverMillis - System.currentTimeMillis();
        return serverMillis;
    }

    /** A local time in ms, moved to the server clock. */
    public static long toServerTime(long localMillis) {
        return localMillis + AppSettings.getInstance().serverTimeOffset;
    }

    public static long normalize(long localMillis) {
        return toServerTime(localMillis);
    }

    public static long normalizeTime(long localMillis) {
        return toServerTime(localMillis);
    }

    public static long adjustTime(long localMillis) {
        return toServerTime(localMillis);
    }

    public static long toThrottleTime(long localMillis) {
        return toServerTime(localMillis);
    }

    public static long toThrottledTime(long localMillis) {
        return toServerTime(localMillis);
    }

    /** A time rounded down to whole seconds. */
    public static long roundTime(long millis) {
        return millis / 1000 * 1000;
    }

    public static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** When the request of a response was sent, so a later request's answer wins. */
    public static long getResponseTime(Response response) {
        return response.sentRequestAtMillis();
    }

    // Dates.

    /** Now, as a date text. */
    public static String getDate() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date());
    }

    public static String getCurrent() {
        return getDate();
    }

    public static String getCurrentSource() {
        return getDate();
    }

    public static String getLastClickTime() {
        return getDate();
    }

    public static String lastClickTime() {
        return getDate();
    }

    public static String getReferrer() {
        return getDate();
    }

    public static String getClickSource() {
        return getDate();
    }

    public static String getSequence() {
        return getDate();
    }

    public static String getTrackingId() {
        return getDate();
    }

    /** The time of day now. */
    public static String getTimeString() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getUpdateTimeText() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date()) + " 更新";
    }

    /** A date text as a Date, or null when it is not one. */
    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long parseTimestamp(String date) {
        Date parsed = parseDate(date);
        return parsed != null ? parsed.getTime() : 0L;
    }

    /** A time in ms as a date text. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date(millis));
    }

    /** The month and day of a date text, as "MM-dd". */
    public static String formatDate(String date) {
        Date parsed = parseDate(date);
        return parsed != null ? new SimpleDateFormat("MM-dd", Locale.US).format(parsed) : date;
    }

    /** Whole days from today to a date text's day; negative for past days. */
    public static long daysFromNow(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return Long.MIN_VALUE;
        }
        long today = startOfDay(System.currentTimeMillis());
        return TimeUnit.MILLISECONDS.toDays(startOfDay(parsed.getTime()) - today);
    }

    public static long getCount(String date) {
        return daysFromNow(date);
    }

    public static long getDelay(String date) {
        return daysFromNow(date);
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * How long ago a time was: "刚刚", "N分钟前", "N小时前", "昨天", or its date. reference is now on the
     * server clock in ms, or an offset to add to the local clock.
     */
    public static String formatTime(long millis, Context context, long reference) {
        long now = reference > 1000000000000L ? reference : System.currentTimeMillis() + reference;
        long ago = now - millis;
        if (ago < TimeUnit.MINUTES.toMillis(1)) {
            return "刚刚";
        }
        if (ago < TimeUnit.HOURS.toMillis(1)) {
            return TimeUnit.MILLISECONDS.toMinutes(ago) + "分钟前";
        }
        if (ago < TimeUnit.DAYS.toMillis(1)) {
            return TimeUnit.MILLISECONDS.toHours(ago) + "小时前";
        }
        if (startOfDay(now) - startOfDay(millis) == TimeUnit.DAYS.toMillis(1)) {
            return "昨天";
        }
        return new SimpleDateFormat("MM-dd", Locale.US).format(new Date(millis));
    }

    public static String formatTime(String date, Context context, long reference) {
        Date parsed = parseDate(date);
        return parsed != null ? formatTime(parsed.getTime(), context, reference) : date;
    }

    public static String formatDate(String date, Context context, long reference) {
        return formatTime(date, context, reference);
    }

    public static String formatPublishTime(String date, Context context, long reference) {
        return formatTime(date, context, reference);
    }

    public static CharSequence format(String date, Context context, long reference) {
        return formatTime(date, context, reference);
    }

    public static CharSequence buildTimeText(String date, Context context, long reference) {
        return formatTime(date, context, reference);
    }
}
