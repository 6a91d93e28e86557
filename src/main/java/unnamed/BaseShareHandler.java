/*
 * Template for share handlers. share checks its inputs, reports each problem as a failure with
 * code 1, and passes valid input to the subclass's doShare. Every listener notification goes to
 * the main thread: it is called directly when already there and otherwise posted through
 * BackgroundExecutor. The listener stays in a field between share and the subclass's later notify
 * calls, so one instance serves one share at a time.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.annotation.NonNull;

public abstract class BaseShareHandler implements Sharer {

    private ShareListener listener;
    private SharePlatform socialMedia;

    @Override
    public void share(Activity activity, AppConfig config, ShareData shareData,
                      SharePlatform socialMedia, ShareListener listener) {
        // Stored before any check so that notifyStart and the error reports below reach this
        // call's listener; a null listener silences every notification.
        this.listener = listener;
        // onStart is sent even when a check then fails, so listeners can see onStart followed by
        // onFailure with code 1.
        notifyStart();
        if (activity == null || activity.isFinishing()) {
            notifyError(1, "activity is null or finishing");
            return;
        }
        if (config == null) {
            notifyError(1, "configuration cannot be null");
            return;
        }
        if (shareData == null) {
            notifyError(1, "shareData cannot be null");
            return;
        }
        if (socialMedia == null) {
            notifyError(1, "socialMedia cannot be null");
            return;
        }
        // The subclass check runs only after the null checks, so checkShareData can assume a
        // non-null argument.
        if (!checkShareData(shareData)) {
            notifyError(1, "invalid shareData");
            return;
        }
        this.socialMedia = socialMedia;
        doShare(activity, config, shareData);
    }

    private void notifyStart() {
        if (listener != null) {
            // Runs inline on the main thread, which keeps the order with the caller's code; on
            // other threads the call is queued.
            if (BackgroundExecutor.isMainThread()) {
                listener.onStart();
            } else {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
            }
        }
    }

    protected void notifySuccess(final String msg) {
        if (listener != null) {
            if (BackgroundExecutor.isMainThread()) {
                listener.onSuccess(msg);
            } else {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(msg);
                    }
                });
            }
        }
    }

    /**
     * Hands the share to the app that the intent reaches; fails when none does.
     */
    protected void startShare(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            // Success means only that the activity was launched; what the target app then does is
            // not observed.
            notifySuccess(null);
        } catch (ActivityNotFoundException e) {
            notifyFail(e.getMessage());
        }
    }

    protected void notifyFail(final String msg) {
        if (listener != null) {
            if (BackgroundExecutor.isMainThread()) {
                // Subclass failures use code -1, which keeps them apart from the code 1 that share
                // uses for its own checks.
                listener.onFailure(-1, msg);
            } else {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(-1, msg);
                    }
                });
            }
        }
    }

    /**
     * Unlike notifyFail, the caller picks the failure code that is passed to onFailure.
     */
    protected void notifyError(final int what, final String msg) {
        if (listener != null) {
            if (BackgroundExecutor.isMainThread()) {
                listener.onFailure(what, msg);
            } else {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(what, msg);
                    }
                });
            }
        }
    }

    protected void notifyCancel() {
        if (listener != null) {
            if (BackgroundExecutor.isMainThread()) {
                listener.onCancel();
            } else {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel();
                    }
                });
            }
        }
    }

    /**
     * Called only with non-null arguments that passed checkShareData; implementations report their
     * outcome through the notify methods.
     */
    protected abstract void doShare(@NonNull Activity activity,
                                    @NonNull AppConfig config,
                                    @NonNull ShareData shareData);

    /**
     * Returning false makes share report "invalid shareData" with code 1 and skip doShare.
     */
    protected abstract boolean checkShareData(ShareData shareData);
}
