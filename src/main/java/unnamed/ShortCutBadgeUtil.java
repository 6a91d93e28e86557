/*
 * Shows and clears the launcher icon badge. showRandomBadge picks a count and passes it to
 * showBadgeCount. showBadgeCount sets the badge only in test mode or when canShowBadge approves,
 * then records the show time and reports stats. canShowBadge combines an experiment flag,
 * notification permission, a once-per-day rule based on the stored show time, and a 10-minute gap
 * since the last clearBadge.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.wellatro.news.badger.BadgeIntentService;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class ShortCutBadgeUtil {

    /**
     * Set by clearBadge. It starts at 0, so the 10-minute gap is met before any clear.
     */
    private static long lastBackgroundTime;

    public static void showRandomBadge(final Context context, int max, final boolean test){
        Random r = new Random();
        // nextInt needs a positive max and returns 0..max-1. With Math.max below, a max of 5 gives
        // counts 1 to 4.
        final int count = r.nextInt(max);
        // Test mode waits 15 s and skips canShowBadge.
        if (test) {
            BackgroundExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBadgeCount(context, Math.max(count, 1), test);
                }
            }, 15 * 1000);
        } else {
            showBadgeCount(context, Math.max(count, 1), test);
        }
    }

    private static void showBadgeCount(final Context context, final int badgeCount, boolean test) {
        TraceLogger.logInfo("ShortCutRedBadgeUtil", "showCertainCountRedBadge test = " + test + " count = " + badgeCount);
        if (test || canShowBadge(context)) {
            TraceLogger.logInfo("ShortCutRedBadgeUtil", "showCertainCountRedBadge imp test = " + test);
            try {
                BadgeHelper.setCount(context, badgeCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even if setting the count threw, so the show time is recorded anyway.
            resetBadge();
            StatsReporter2.report();
        }
    }

    public static void clearBadge(Context context){
        // Brand "xiaomi" in any letter case clears through BadgeIntentService; other brands use
        // BadgeHelper.
        if("xiaomi".equalsIgnoreCase(Build.BRAND)){
            BadgeIntentService.applyCountByNotification(context,0);
        }else{
            BadgeHelper.clear(context);
        }
        ShortCutBadgeUtil.lastBackgroundTime = System.currentTimeMillis();
    }

    private static void resetBadge() {
        UserPrefs.getInstance().setRedBadgeShowTime();
    }

    private static long getLastShowTime() {
        return UserPrefs.getInstance().getRedBadgeShowTime();
    }

    private static boolean canShowBadge(Context context) {
        boolean bucket = ExperimentConfig.getInstance().isShowBadger();
        TraceLogger.logInfo("ShortCutRedBadgeUtil", "canShortCutBadgeShown bucket = " + bucket);
        boolean notification = NotificationPermissionChecker.canPostNotifications(context);
        TraceLogger.logInfo("ShortCutRedBadgeUtil", "canShortCutBadgeShown NotificationsUtils isNotificationEnabled = " + notification);
        boolean canShowToday = (getTodayStartMillis() - getLastShowTime() > 0);//当天还未显示，才显示logo角标
        TraceLogger.logInfo("ShortCutRedBadgeUtil", "canShortCutBadgeShown canShowToday = " + canShowToday);
        boolean backgroundTime = (System.currentTimeMillis() - lastBackgroundTime) > (10 * 60 * 1000) ;
        TraceLogger.logInfo("ShortCutRedBadgeUtil", "canShortCutBadgeShown backgroundTime = " + backgroundTime);
        // Needs notifications to be disabled, note the negation. Example: bucket on, notifications
        // off, last show yesterday at 20:00 and last clear 15 minutes ago gives true.
        return bucket && !notification && canShowToday && backgroundTime;
    }

    /**
     * 今日起始时间戳
     */
    private static long getTodayStartMillis() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // Seconds are set to 1, so the result is 00:00:01 local time today.
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
