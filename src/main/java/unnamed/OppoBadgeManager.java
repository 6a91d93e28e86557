/*
 * Sets and clears the launcher badge count on OPPO devices running API 23 or later through a badge
 * content provider. setBadgeCount shows a badge only if the experiment delay is not noBadgeValue,
 * the count changed and is between 1 and 99, and 12 hours have passed since the last show. The
 * provider call runs on a background thread. lastBadgeCount and the saved show time are updated
 * right away on the calling thread, even if that call later fails.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

public class OppoBadgeManager {  

    private static final String TAG = OppoBadgeManager.class.getSimpleName();

    /**
     * Starts at -1 so the first count always counts as a change; hideBadgeCount resets it to 0.
     */
    private static int lastBadgeCount = -1;

    private static long showInterval = 43200000L; //12hour
    public static int badgeCountLimit = 180;
    /**
     * When the experiment's OPPO badge delay equals this value, badges are never shown.
     */
    public static int noBadgeValue = 0;

    /**
     * Shared runnable that requests a badge count of 1.
     */
    private static BadgeRefreshTask refreshTask = new BadgeRefreshTask();

    public static void setBadgeCount(final Context context, final int badgeCount) {
        if (lastBadgeCount != badgeCount && context != null
                && ExperimentConfig.getInstance().getOppoBadgeDelayTime() != noBadgeValue && isOppoSupported()) {
            // Counts outside 1..99, or a call inside the 12-hour window, fall through silently
            // with no log.
            if (badgeCount > 0 && badgeCount <= 99) {
                long lastTime = PrefHelper.getLong("oppo_badge_last_show_time");
                // Example: a badge shown 13 hours ago lets a new count through; one shown 2 hours
                // ago is skipped.
                if (System.currentTimeMillis() - lastTime >= showInterval) {
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            Bundle extra = new Bundle();
                            extra.putInt( "app_badge_count" ,badgeCount);
                            try {
                                context.getContentResolver().call( Uri.parse ( "content://com.android.badge/badge" ),
                                        "setAppBadgeCount" ,
                                        null ,
                                        extra);
                                PrefHelper.saveBoolean("oppo_badge_is_showing", true);
                                EventBus.getDefault().post(new BadgeEvent(true));
                            } catch (Exception e) {
                                TraceLogger.logTrace(TAG,"Write unread number FAILED!!! e = " + e);
                            }
                        }
                    });
                    lastBadgeCount = badgeCount;
                    PrefHelper.saveLong("oppo_badge_last_show_time", System.currentTimeMillis());
                }
            }
        } else if (lastBadgeCount == badgeCount) {
            TraceLogger.logTrace(TAG,"setOppoBadgeCount(): badge count does not change   " + lastBadgeCount);
        } else if (context == null) {
            TraceLogger.logTrace(TAG,"setOppoBadgeCount(): context == null");
        } else {
            TraceLogger.logTrace(TAG,"setOppoBadgeCount(): other reason can not show app badge");
        }
    }

    public static void hideBadgeCount(final Context context) {
        // Skips the call when the last count sent was already 0.
        if (lastBadgeCount != 0 && context != null && isOppoSupported()) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Bundle exts = new Bundle();
                    exts.putInt("app_badge_count" ,0);
                    try {
                        context.getContentResolver().call( Uri.parse ( "content://com.android.badge/badge" ),
                                "setAppBadgeCount" ,
                                null ,
                                exts);
                        PrefHelper.saveBoolean("oppo_badge_is_showing", false);
                    } catch (Exception e) {
                        TraceLogger.logTrace(TAG,"Write unread number FAILED!!! e = " + e);
                    }
                }
            });
            lastBadgeCount = 0;
        } else {
            TraceLogger.logTrace(TAG,"hideOppoBadgeCount(): do not need to or can not hide oppo badge");
        }
    }


    /**
     * Requires brand "oppo" in any letter case and API level 23 (M) or higher; each call logs the
     * outcome.
     */
    public static boolean isOppoSupported (){
        boolean result =false ;

        boolean isOppo = "oppo".equalsIgnoreCase(Build.BRAND);
        if (isOppo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            result = true;
        }
        TraceLogger.logTrace(TAG,"isLegal(): " + result);
        return result ;
    }
    public static BadgeRefreshTask getRefreshTask (){
        return refreshTask;
    }



    public static class BadgeRefreshTask implements Runnable{
        private BadgeRefreshTask(){

        }

        @Override
        public void run() {
            OppoBadgeManager.setBadgeCount(AppContextHolder.getAppContext(), 1);
        }
    }
}
