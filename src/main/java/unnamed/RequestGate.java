/*
 * Guards coin-reward requests for reading a document, watching a video and sharing, using the
 * requesting flag to stop repeat requests. Each request method checks the config switch, whether
 * the account is logged in and CheckinPrizeManager's reward state. It then either dispatches an
 * ApiRequest2 with a GateCallback or only sets requesting. GateCallback shows a toast on success,
 * and it clears requesting again on failure, on cancel or after a successful share. A read request
 * is sent only once delayElapsed is true, which only the 8-second timer from scheduleDelayedReady
 * sets.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class RequestGate {
    private Handler handler;
    private boolean delayElapsed;
    private boolean requesting;

    private String currentKey;

    /**
     * Read once when the gate is constructed, so later config changes do not affect an existing
     * gate.
     */
    private final boolean enabled = GlobalDataCenter.getInstance().getConfig().isCoinTaskEnabled();

    /**
     * Schedule a delayed runnable to set delayed signal.
     */
    public void scheduleDelayedReady() {
        if(!enabled) {
            return;
        }
        if(requesting) {
            return;
        }
        if(CheckinPrizeManager.isReadRewardFinished()) {
            return;
        }
        if(!isSessionActive()) {
            return;
        }
        if(handler == null) {
            handler = new Handler();
        }
        // Clearing earlier callbacks restarts the 8 000 ms timer, so repeated calls push the ready
        // time back instead of stacking runnables.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the Looper of the thread that created the Handler. delayElapsed is never
                // reset in this class, so once set it stays true for this gate.
                delayElapsed = true;
            }
        }, 8 * 1000);
    }


    public void cancelDelayedReady() {
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Dropping the handler makes the next scheduleDelayedReady create a fresh one.
            handler = null;
        }
    }

    public void requestInitial(String docId) {

        if(enabled) {
            // Every branch that does not dispatch still sets requesting, which closes the gate for
            // later read requests. Only GateCallback's failure or cancel path reopens it; a
            // successful read leaves it closed.
            if(!delayElapsed) {
                cancelDelayedReady();
                requesting = true;
            } else if(!isSessionActive()) {
                cancelDelayedReady();
                requesting = true;
            } else if(requesting) {
                cancelDelayedReady();
                requesting = true;
            } else if(CheckinPrizeManager.isDocRewarded(docId)) {
                cancelDelayedReady();
                requesting = true;

            } else if(CheckinPrizeManager.isReadRewardFinished()) {
                cancelDelayedReady();
                requesting = true;
            } else {
                requesting = true;
                ApiRequest2 request = new ApiRequest2(new GateCallback(this, 0));
                request.setDocId(docId);
                request.dispatch();
            }
        } else {
            cancelDelayedReady();
            requesting = true;
        }

    }

    public void requestForKey(String key) {
        // A different key resets requesting, so each new video id gets one attempt.
        // TextUtils.equals treats two nulls as equal.
        if(!(TextUtils.equals(currentKey, key))) {
            currentKey = key;
            requesting = false;
        }
        if(enabled) {
            if(requesting) {
                requesting = true;
            } else if(!isSessionActive()) {
                requesting = true;
            } else if(CheckinPrizeManager.isVideoRewarded(key)) {
                requesting = true;

            } else if(CheckinPrizeManager.isVideoRewardFinished()) {
                requesting = true;
            } else {
                requesting = true;
                ApiRequest2 request = new ApiRequest2(new GateCallback(this, 1));
                request.setVideoId(key);
                request.dispatch();
            }
        } else {
            requesting = true;
        }
    }

    /**
     * Returns true only when a share request was dispatched. That path sets requesting until
     * the callback clears it.
     */
    public boolean tryRequest() {
        if(enabled && !requesting &&
                !CheckinPrizeManager.isShareRewardFinished() && isSessionActive()) {
            requesting = true;
            ApiRequest2 request = new ApiRequest2(new GateCallback(this, 2));
            request.setShareTask();
            request.dispatch();
            return true;
        } else {
            // The refusal path also sets requesting, so once refused, tryRequest keeps returning
            // false until a callback clears the flag.
            requesting = true;
            return false;
        }
    }

    private static boolean isSessionActive() {
        Account2 account2 = GlobalDataCenter.getInstance().getAccount();
        return account2 != null && !account2.isGuest();
    }

    /**
     * Response callback.
     */
    static final class GateCallback implements RequestListener {
        private final WeakReference<RequestGate> ownerRef;
        private final int mode;

        GateCallback(RequestGate gate, int mode) {
            ownerRef = new WeakReference<RequestGate>(gate);
            this.mode = mode;
        }

        @Override
        public void onResponse(RequestResult result) {
            ApiRequest2 request = (ApiRequest2)result;
            if(request.getRequestStatus().isSuccessful() && request.getApiResult().isSuccess()) {
                // Read and video toasts are shown once each, guarded by their shown flags in
                // CheckinPrizeManager; only the share case reopens the gate on success.
                int credits = request.getCoins();
                switch (mode) {
                    // Read coin.
                    case 0:
                        if(!CheckinPrizeManager.isReadToastShown()) {
                            CheckinPrizeManager.setReadToastShown();
                            ToastUtils.showReadCoinToast(credits);
                        }
                        break;
                    // Watch video.
                    case 1:
                        if(!CheckinPrizeManager.isVideoToastShown()) {
                            CheckinPrizeManager.setVideoToastShown();
                            ToastUtils.showWatchVideoCoinToast(credits);
                        }
                        break;
                    // Share coin.
                    case 2:
                        ToastUtils.showShareCoinToast(credits);
                        RequestGate gate = ownerRef.get();
                        if(gate != null) {
                            gate.requesting = false;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // On failure the gate reopens after 5 000 ms on BackgroundExecutor, which spaces
                // out retries; the WeakReference lets the gate be collected in the meantime.
                BackgroundExecutor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RequestGate gate = ownerRef.get();
                        if(gate != null) {
                            gate.requesting = false;
                        }
                    }
                }, 5 * 1000);
            }
        }

        @Override
        public void onCancel() {
            RequestGate gate = ownerRef.get();
            if(gate != null) {
                gate.requesting = false;
            }
        }
    }
}
