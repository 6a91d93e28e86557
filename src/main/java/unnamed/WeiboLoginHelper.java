/*
 * Runs Sina Weibo SSO login. login builds AuthInfo from the configured key, redirect URL and
 * scope, then creates an SsoHandler and starts authorization. If the activity is a
 * ReceiverActivity, a one-shot receiver passes the SSO activity result on to the handler. The
 * caller's callback is wrapped so each SDK event reaches it on the main thread, and the result
 * bundle becomes a WeiboAuthResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboLoginHelper {

    /**
     * Kept in a field so the result receiver, which runs after login returns, reaches the handler
     * of the latest login.
     */
    private SsoHandler ssoHandler;

    public void login(final Activity activity, final WeiboLoginCallback callback) {
        AppConfig config = AppConfigProvider.getInstance().getConfig();
        AuthInfo authInfo = new AuthInfo(activity, config.getWeiboAppKey(), config.getWeiboRedirectUrl(), config.getWeiboScope());
        ssoHandler = new SsoHandler(activity, authInfo);
        // if the activity can forward its results, hand the SSO result back to the handler once.
        if (activity instanceof ReceiverActivity) {
            final ReceiverActivity receiver = (ReceiverActivity) activity;
            receiver.setReceiver(new ActivityResultReceiver() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Only the SSO request code is handled; other results return false and leave
                    // the receiver installed.
                    if (requestCode == 32973) {
                        ssoHandler.authorizeCallBack(32973, resultCode, data);
                        // Removed after the first matching result, so a later result with the same
                        // code is not passed on.
                        receiver.setReceiver(null);
                        return true;
                    }
                    return false;
                }
            });
        }
        // With a null callback the SDK is given a null listener.
        WeiboAuthListener listener = wrapListener(callback);
        ssoHandler.authorize(listener);
    }

    @Nullable
    private static WeiboAuthListener wrapListener(final WeiboLoginCallback callback) {
        // MainThreadAuthListener is the outer layer, so the anonymous listener below runs only on
        // the main thread.
        return callback == null ? null : new MainThreadAuthListener(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle bundle) {
                // The bundle is converted on the main thread, inside the wrapped delegate.
                callback.onSuccess(WeiboAuthResult.fromBundle(bundle));
            }

            @Override
            public void onWeiboException(WeiboException e) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /**
     * make sure all call backs are running on main thread.
     */
    static class MainThreadAuthListener implements WeiboAuthListener {

        /**
         * A null delegate is tolerated; each event is then dropped.
         */
        private final WeiboAuthListener delegate;

        MainThreadAuthListener(WeiboAuthListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onComplete(final Bundle bundle) {
            if (delegate != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onComplete(bundle);
                    }
                });
            }
        }

        @Override
        public void onWeiboException(final WeiboException e) {
            if (delegate != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onWeiboException(e);
                    }
                });
            }
        }

        @Override
        public void onCancel() {
            if (delegate != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onCancel();
                    }
                });
            }
        }

        private static void runOnMainThread(Runnable runnable) {
            if (runnable != null) {
                // Compares loopers: on the main thread the runnable runs inline; otherwise it is
                // posted to a Handler on the main looper and runs later.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(runnable);
                } else {
                    runnable.run();
                }
            }
        }
    }
}
