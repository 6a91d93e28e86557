// Stand-in for the splash ad library's state machine (fetching, showing and skipping the splash
// ad of a start). That library can't be had here: the stand-in has no ad to show, so start()
// ends the splash at once and reports it to the finish listener.
package unnamed;

import android.app.Activity;

public class SplashController {
    private final Activity activity;
    private int sessionType;
    private boolean pushSplash;
    private SplashEventListener.OnSplashFinishListener onFinishListener;
    private boolean finished;

    public SplashController(Activity activity) {
        this.activity = activity;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setPushSplash(boolean pushSplash) {
        this.pushSplash = pushSplash;
    }

    public void setOnFinishListener(SplashEventListener.OnSplashFinishListener listener) {
        this.onFinishListener = listener;
    }

    public void start() {
        finish();
    }

    private void finish() {
        if (finished) {
            return;
        }
        finished = true;
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }
}
