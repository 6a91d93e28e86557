/*
 * Sits between a share operation and its caller for one platform. It logs analytics when sharing
 * starts, shows toasts on success and failure, and forwards each event to an optional delegate
 * ShareListener. The share platform decides how the toast and the delegate combine: for both Weibo
 * platforms a delegate replaces the toast, while elsewhere the toast is shown and the delegate is
 * still called. After onSuccess, onFailure and onCancel, the static globalListener, if set, is
 * told the platform.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.ad.R;

/**
 * A {@link ShareListener} for determining whether show toast message or log event after share operation success/failure.
 *
 */
public class ShareResultListener implements ShareListener {

    /**
     * Read only in onFailure for WEIXIN, to log the share key of a WebShareRequest.
     */
    private final ShareRequest request;
    private final SharePlatform platform;
    private final Context context;
    private final ShareListener delegate;
    /**
     * Selects which of the two analytics calls onStart makes.
     */
    private final boolean useAlternate;

    /**
     * The global share listener will observe the share result of all platforms.
     */
    public static ShareStateListener globalListener;

    /**
     * With no delegate, only toasts, logging and globalListener react to results.
     */
    public ShareResultListener(Context context, ShareRequest request, SharePlatform platform, boolean useAlternate) {
        this(context, request, platform, useAlternate, null);
    }

    public ShareResultListener(Context context, ShareRequest request, SharePlatform platform,
                               boolean useAlternate, ShareListener delegate) {
        this.context = context;
        this.request = request;
        this.platform = platform;
        this.useAlternate = useAlternate;
        this.delegate = delegate;
    }

    @Override
    public void onStart() {
        String packageName = null;
        // Only these five platforms map to a package name; any other platform leaves it null and
        // logs nothing.
        switch (platform) {
            case WEIXIN:
                packageName = ShareTarget.WECHAT.getPackageName();
                break;
            case SMS:
                packageName = ShareTarget.SMS.getPackageName();
                break;
            case PENGYOUQUAN:
                packageName = ShareTarget.MOMENTS.getPackageName();
                break;
            case QQ:
                packageName = ShareTarget.QQ.getPackageName();
                break;
            case YOUDAO:
                packageName = ShareTarget.YOUDAO.getPackageName();
                break;
        }

        // The open event is logged before delegate.onStart runs.
        if (!TextUtils.isEmpty(packageName)) {
            if (useAlternate) {
                Analytics.logShareOpenAlternate(context, packageName);
            } else {
                Analytics.logShareOpen(context, packageName);
            }
        }

        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onSuccess(String message) {
        switch (platform) {
            case SINA_WEIBO:
            case TENCENT_WEIBO:
                if (delegate != null) {
                    delegate.onSuccess(message);
                } else {
                    // This flag is consumed: the bind-success toast shows once and the flag is
                    // reset, so the next success follows the normal path.
                    if (ShareAppChecker.enabled) {
                        ToastUtils.showStringResToast(R.string.bind_success, true);
                        ShareAppChecker.enabled = false;
                    } else {
                        // When tryRequest returns true the success toast is suppressed.
                        boolean finished = new RequestGate().tryRequest();
                        if (!finished) {
                            ToastUtils.showStringResToast(R.string.share_success, true);
                        }
                    }
                }
                break;
            case QQ:
            case QZONE:
                // For QQ and QZone the toast shows the message passed in, and only when tryRequest
                // returned false and that message is non-empty.
                boolean complete = new RequestGate().tryRequest();
                if (!complete && !TextUtils.isEmpty(message)) {
                    ToastUtils.showTextToast(message, true);
                }
                if (delegate != null) {
                    delegate.onSuccess(message);
                }
                break;
            default:
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showTextToast(message, true);
                }
                if (delegate != null) {
                    delegate.onSuccess(message);
                }
                break;
        }
        // The global listener runs after the per-platform handling, whether or not a delegate
        // exists.
        if (globalListener != null) {
            globalListener.onSuccess(platform);
        }
    }

    @Override
    public void onFailure(int errorCode, @Nullable String message) {
        switch (platform) {
            case WEIXIN:
                String shareKey = null;
                // Only a WebShareRequest has a share key; for other requests the failure is logged
                // with null.
                if (request instanceof WebShareRequest) {
                    shareKey = ((WebShareRequest) request).getShareKey();
                }
                Analytics.logEvent(context, "shareFail", shareKey);
                showFailure(errorCode, message);
                break;
            case SINA_WEIBO:
                // For error code 5 the session status is set to 0 whether or not a delegate
                // exists. The session is also reset only when there is no delegate, after the
                // failure toast.
                if (errorCode == 5) {
                    AppGlobal.getInstance().getWeiboSession().setStatus(0);
                }

                if (delegate != null) {
                    delegate.onFailure(errorCode, message);
                } else {
                    ToastUtils.showStringResToast(R.string.share_fail, false);
                    if (errorCode == 5) {
                        AppGlobal.getInstance().getWeiboSession().reset();
                    }
                }
                break;
            case TENCENT_WEIBO:
                if (delegate != null) {
                    delegate.onFailure(errorCode, message);
                } else {
                    // The platform's message is preferred, and the generic share_fail text is used
                    // only when it is empty.
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showTextToast(message, false);
                    } else {
                        ToastUtils.showStringResToast(R.string.share_fail, false);
                    }
                }
                break;
            default:
                showFailure(errorCode, message);
                break;
        }
        if (globalListener != null) {
            globalListener.onFailure(platform);
        }
    }

    /**
     * Shows a error message indicates that share operation failed.
     *
     * @param errorCode Error code.
     * @param message   Error message.
     */
    private void showFailure(int errorCode, String message) {
        // The toast comes first, then the delegate; both happen, unlike the Weibo branches.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showTextToast(message, false);
        } else {
            ToastUtils.showStringResToast(R.string.share_fail, false);
        }

        if (delegate != null) {
            delegate.onFailure(errorCode, message);
        }
    }

    @Override
    public void onCancel() {
        // A cancel shows no toast; it is only forwarded.
        if (delegate != null) {
            delegate.onCancel();
        }
        if (globalListener != null) {
            globalListener.onCancel(platform);
        }
    }

}
