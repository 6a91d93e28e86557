/*
 * Starts, or builds the intent for, the web flow that applies for a publishing account, gated on
 * the current account. Guests are sent to login first, and the listener field reopens the web flow
 * once login finishes with an intent. Accounts whose thirdPartyType is 8 get a toast instead.
 * startApply and getApplyIntent both use buildApplyIntent, which appends the session id and the
 * skin theme to the target URL as query parameters. A null context makes both public entry points
 * do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;

public class WeMediaApplyHelper {

    private Context context;

    public WeMediaApplyHelper(Context context) {
        this.context = context;
    }

    /**
     * Only the branch for non-guest accounts whose type is not 8 starts the activity at once; the
     * guest branch defers it to listener.onFinishWithIntent after login.
     */
    public void startApply(LoginSource loginSource) {
        if (context != null) {
            Account2 currentAc = AccountManager.getInstance().getCurrentAccount();
            if (currentAc.isGuest()) {
                NormalLoginActivity.launchActivityWithListener(context, listener, -1,
                        loginSource);
            } else if (currentAc.thirdPartyType == 8) {
                String message = context.getResources().getString(R.string.wechat_accout_cannot_apply_wedia);
                ToastUtils.showTextToast(message, false);
            } else {
                startWebApply(context);
            }
        }
    }

    /**
     * Returns the intent instead of starting it, with needSlide true, or returns null for a null
     * context, a guest or a type-8 account. Toasts are posted through the tracked current
     * activity's runOnUiThread, so this can be called off the main thread; if no current activity
     * is tracked, the refusal shows nothing.
     */
    public Intent getApplyIntent(String url) {
        if (context != null) {
            Account2 currentAc = AccountManager.getInstance().getCurrentAccount();
            Activity mCurrActivity = null;
            if (HipuApplication.getInstance().mCurrent != null) {
                mCurrActivity = HipuApplication.getInstance().mCurrent.get();
            }
            if (currentAc.isGuest()) {
                if (mCurrActivity != null) {
                    mCurrActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showTextToast(context.getResources().getString(R.string.accout_not_login_wedia), false);
                        }
                    });
                }
            } else if (currentAc.thirdPartyType == 8) {
                if (mCurrActivity != null) {
                    mCurrActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showTextToast(context.getResources().getString(R.string.wechat_accout_cannot_apply_wedia), false);
                        }
                    });
                }
            } else {
                return buildApplyIntent(context, url, true);
            }
        }
        return null;
    }

    private void startWebApply(Context context) {
        context.startActivity(buildApplyIntent(context, null, false));
    }

    private Intent buildApplyIntent(Context context, String url, boolean needSlide) {
        String sessionId = AccountManager.getInstance().getSessionId();
        if (sessionId != null) {
            // Strips a cookie-style prefix, so "JSESSIONID=abc" becomes "abc"; a value without the
            // prefix passes through unchanged.
            if (sessionId.startsWith("JSESSIONID=")) {
                sessionId = sessionId.substring("JSESSIONID=".length());
            }
        } else {
            sessionId = null;
        }
        StringBuilder sidStringBuilder = new StringBuilder();

        String defaultUrl = MessageCenter.getInstance().getWeMediaPublishUrl();
        // A null or empty url falls back to the publish URL from MessageCenter; the precondition
        // below rejects the case where that is empty as well.
        if (TextUtils.isEmpty(url)) {
            url = defaultUrl;
        }
        Preconditions3.checkArgument(!TextUtils.isEmpty(url), "蓝鲸账户入驻url为空");

        // Picks the separator so that sid joins any existing query: "/p" becomes "/p?sid=X", while
        // "/p?a=1" becomes "/p?a=1&sid=X".
        if (url.contains("?")) {
            sidStringBuilder.append("&sid=");
        } else {
            sidStringBuilder.append("?sid=");
        }
        // StringBuilder.append writes a null session id as the text null.
        sidStringBuilder.append(sessionId);
        String theme = SkinResources.getInstance().getSkinStyleName();
        // theme_type is added only when the skin style name is non-empty, and always after sid, so
        // "&" is always the right separator.
        if (!TextUtils.isEmpty(theme)) {
            sidStringBuilder.append("&theme_type=" + theme);
        }
        String urlNew = url + sidStringBuilder.toString();
        Logger.d("WeMediaAccountApplyUtil", "WmPublishWebActivity url" + urlNew);
        return WmPublishWebActivity.generateIntentForWemedia(context, urlNew, needSlide);
    }


    /**
     * Handed to the login screen by startApply: a login that finishes with an intent reopens the
     * web apply flow, while a plain finish does nothing.
     */
    ActivityResultHandler listener = new ActivityResultHandler() {
        @Override
        public void onFinishWithIntent(Intent intent) {
            startWebApply(context);
        }

        @Override
        public void onFinish() {
        }
    };
}
