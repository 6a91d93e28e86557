/*
 * Measures how long the app stays in the foreground and groups resumes into sessions. onResume and
 * onPause are meant to be called in pairs. onResume starts or continues a session, records
 * resumeTime, and registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS plus an EventBus
 * subscription. onPause adds the elapsed time to foregroundDuration and unregisters both. Between
 * those calls, the home-key receiver and the event handler set flags that onPause reads to decide
 * whether to clear the duration or end the session.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.wellatro.news.event.IBaseEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @brief push and pop event- Resume and Pasue to calculate duration.
 */
public class ForegroundTracker {

    private static String TAG = "YdEvent";
    private long pauseTime;
    private long resumeTime;
    private volatile boolean wasInBackground = false;   // Set when the home or recent-apps key is pressed.
    private boolean aboutToExit = false;    // Set when an IBaseEvent is received.
    private boolean screenOn = true;

    private long foregroundDuration = 0;
    private long sessionStartTime = 0;
    /**
     * The receiver holds its owner weakly, so registration alone does not keep the tracker
     * reachable.
     */
    private HomeKeyReceiver homeKeyReceiver = new HomeKeyReceiver();
    private boolean receiverRegistered = false;
    private Context context;

    public ForegroundTracker(Context context) {
        this.context = context;
        homeKeyReceiver.setOwner(this);
    }

    public void onResume() {
        long now = System.currentTimeMillis();
        // pauseTime is 0 on first resume and after an exit, so those resumes always start a new
        // session. Pausing at 100 000 ms and resuming at 125 000 ms leaves a 25 000 ms gap. That
        // gap does not expire, so the session continues; the gap is not added to foregroundDuration.
        if (isSessionExpired(now))//  last pause is over 30s, the session has expired.
        {
            // A new session starts at a timestamp rounded by ClickThrottle.roundTime, and the
            // accumulated duration is cleared.
            sessionStartTime = ClickThrottle.roundTime(now);
            foregroundDuration = 0;
        } else {
            // duration of the last background state
            long duration = now - pauseTime;
            if (duration > 0) {
                Logger2.debug(TAG, "Background gap:" + duration);
            } else {
                Logger2.warn(TAG, "Duration is smaller than zero:" + duration);
            }
        }

        resumeTime = now;
        wasInBackground = false;
        // receiverRegistered prevents double registration when onResume is called repeatedly
        // without a pause.
        registerReceivers();
    }

    private void registerReceivers() {
        if (context != null && !receiverRegistered) {
            IntentFilter homeKeyFilter = new IntentFilter(
                    Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            BroadcastHelper.registerReceiver(context, homeKeyReceiver, homeKeyFilter);
            // EventBus registration needs at least one @Subscribe method on this class, which
            // onEventMainThread provides.
            EventBus.getDefault().register(this);
            receiverRegistered = true;
        }
    }

    private void unregisterReceivers() {
        if (context != null && receiverRegistered) {
            BroadcastHelper.unregisterReceiver(context, homeKeyReceiver);
            EventBus.getDefault().unregister(this);
            receiverRegistered = false;
        }
    }

    public void onPause() {
        long now = System.currentTimeMillis();

        // duration of the last foreground state
        long duration = now - resumeTime;
        if (duration > 0) {
            // Zero or negative spans, such as after the wall clock moves back, are logged and not
            // added.
            foregroundDuration += duration;
        } else {
            Logger2.warn(TAG, "_Duration is smaller than zero:" + duration);
        }

        pauseTime = now;

        screenOn = isScreenOn();
        // Leaving through home or recent apps, a screen that is off, or a pending exit event drops
        // the accumulated foreground time. Only the exit case also zeroes pauseTime, which makes
        // the next onResume start a new session because now minus 0 exceeds 30 000 ms.
        if (wasInBackground || aboutToExit || !screenOn) {
            if (Logger2.getLogLevel() >= 2) {
                Logger2.debug(TAG, "wasInBackground:" + wasInBackground + ", mbAboutToExit:" + aboutToExit + ", mbScreenOn:" + screenOn);
            }
            foregroundDuration = 0;
            if (aboutToExit) {
                sessionStartTime = 0;
                pauseTime = 0;
                aboutToExit = false;
            }
        }

        unregisterReceivers();
    }

    private boolean isScreenOn() {
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // Read at pause time, so pausing with the screen off gives screenOn false and clears
        // foregroundDuration.
        return pm.isScreenOn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Any delivered IBaseEvent marks the next onPause as an exit, whatever its concrete type;
        // the instanceof test only rules out null.
        if ((event != null) && (event instanceof IBaseEvent)) {
            aboutToExit = true;
        }
    }

    // The last pasue -> resume is over 30s
    private boolean isSessionExpired(long now) {
        // The test is strictly greater than 30 000 ms, so a gap of exactly 30 000 ms continues the
        // session.
        return now - pauseTime > 30 * 1000;
    }


    // 判断Home和最近任务按键操作
    static class HomeKeyReceiver extends BroadcastReceiver {
        public WeakReference<ForegroundTracker> owner;

        public void setOwner(ForegroundTracker owner2) {
            if (owner2 != null) {
                owner = new WeakReference<ForegroundTracker>(owner2);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                // The system puts the cause in the "reason" extra. Only "homekey" and "recentapps"
                // set wasInBackground; other reasons just log " pressed" with an empty prefix.
                String reason = intent.getStringExtra("reason");
                ForegroundTracker tracker;

                String message = "";
                if (owner != null) {
                    tracker = owner.get();
                    if (tracker != null) {
                        if ("homekey".equals(reason)) {
                            // home建按下
                            tracker.wasInBackground = true;
                            message = reason;
                        } else if ("recentapps".equals(reason)) {
                            tracker.wasInBackground = true;
                            message = reason;
                        }
                    }
                }
                if (Logger2.getLogLevel() <= 3) {
                    Logger2.debug(TAG, message + " pressed");
                }
            }
        }
    }
}
