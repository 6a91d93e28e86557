package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The exposure and click state of one feed ad view (tagged R.id.ad_view_report): a timer counts
 * the time the view is visible, and once it reaches the exposure duration the ad's "view" is
 * reported, once per bind.
 */
public class AdViewReporter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdvertisementCard adCard;
    private int exposureDuration;
    private long exposedMillis;
    private long period;
    private boolean timerRunning;
    private boolean hidden;
    private boolean reported;
    private boolean clicked;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!hidden) {
                exposedMillis += period;
                if (exposedMillis >= exposureDuration) {
                    report();
                }
            }
            if (timerRunning && !reported) {
                handler.postDelayed(this, period);
            } else {
                timerRunning = false;
            }
        }
    };

    public void setAdCard(AdvertisementCard adCard) {
        this.adCard = adCard;
    }

    public void setExposureDuration(int millis) {
        this.exposureDuration = millis;
    }

    /** Starts counting in steps of the given period; a running timer keeps going. */
    public void startExposureTimer(long period) {
        if (timerRunning || reported) {
            return;
        }
        this.period = period;
        timerRunning = true;
        handler.postDelayed(tick, period);
    }

    public void stopExposureTimer() {
        timerRunning = false;
        handler.removeCallbacks(tick);
    }

    public void resetExposure() {
        exposedMillis = 0;
    }

    public void onVisible() {
        hidden = false;
    }

    public void onInvisible() {
        hidden = true;
    }

    /** Reports the ad's view, unless already reported since the last reset. */
    public void report() {
        if (!reported && adCard != null) {
            reported = true;
            stopExposureTimer();
            AdCardConfig.reportAdEvent(adCard, "view", false);
        }
    }

    /** A new bind: nothing counted or reported yet. */
    public void reset() {
        stopExposureTimer();
        exposedMillis = 0;
        reported = false;
    }

    public void markClicked() {
        clicked = true;
    }

    public void clearClick() {
        clicked = false;
    }

    /** Reports the click; the ad counts as seen, so its view goes first. */
    public void recordClick() {
        if (clicked && adCard != null) {
            report();
            AdCardConfig.recordClick(adCard, false, null);
        }
    }
}
