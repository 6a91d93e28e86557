package unnamed;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Logs in with QQ through the QQ Open SDK and hands its answer on as a QqLoginResult.
 */
public class QqLoginManager {

    public void login(Activity activity, final QqLoginListener listener) {
        Tencent tencent = Tencent.createInstance(AppConfigProvider.getInstance().getShareConfig().getQqAppId(),
                activity.getApplicationContext());
        tencent.login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                listener.onComplete(QqLoginResult.parse(response));
            }

            @Override
            public void onError(UiError error) {
                listener.onError(new QqLoginError(error.errorCode, error.errorMessage, error.errorDetail));
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }
}
