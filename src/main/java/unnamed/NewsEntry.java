/*
 * Holds one news headline with its subtitle, category and time, answers category checks and
 * formats the time for display.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NewsEntry {
    private String title;
    private String subtitle;
    private String category;
    private long timestampMillis;

    public NewsEntry(String title, String subtitle, long timestampSeconds, String category) {
        this.title = title;
        this.subtitle = subtitle;
        // Input is in seconds and is stored in milliseconds, multiplied as a long; for example,
        // 1,500,000,000 s becomes 1,500,000,000,000 ms.
        this.timestampMillis = timestampSeconds * 1000;
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Category checks ignore case and return false for a null category.
     */
    public boolean isZaobao() {
        return "zaobao".equalsIgnoreCase(category);
    }

    public boolean isWubao() {
        return "wubao".equalsIgnoreCase(category);
    }

    public boolean isJingxuan() {
        return "jingxuan".equalsIgnoreCase(category);
    }

    public boolean isLiebiao() {
        return "liebiao".equalsIgnoreCase(category);
    }

    /**
     * Month and day are not zero-padded, and the device's default time zone applies.
     */
    public String formatDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/M/d");
        Date curDate = new Date(timestampMillis);
        return df.format(curDate);
    }

    public String formatCalendarDate() {
        Date curDate = new Date(timestampMillis);
        Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        return DateTextUtil.format(cal);
    }
}
