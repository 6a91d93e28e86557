package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

/**
 * The login screens and their presenter: the view shows progress, results and captcha replies;
 * the presenter runs each way of logging in.
 */
public interface LoginContract {

    interface View {
        void setPresenter(Presenter presenter);

        boolean isAlive();

        void loginStart();

        void showProgressEnableLoginButton(boolean show);

        void handleLoginFinish();

        void handleLoginFailed(Options options);

        void handleGetMobileCaptchaSuccess(int statusCode, String msg);

        void handleGetMobileCaptchaFail(int statusCode, String msg, String mobile);
    }

    interface Presenter extends Contract.Presenter {
        void attachView(View view);

        void detachView();

        void loginAsGuest();

        void onQQLogin();

        void onWeiboLogin();

        void onWeChatLogin();

        void onSpecialLogin(ToggleOptions options);

        boolean isLoginAvailable();

        boolean isSupported();

        void saveLastMobile(String mobile);

        void requestMobileCaptcha(String timestamp, String mobile);

        void loginWithMobile(String mobile, String captcha);

        void loginWithUsername(String username, String password);

        void setLoginSource(String source);

        void setChannel(String channel);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        boolean handleIntent(Activity activity, Intent intent);

        ContentValues buildLoginValues();
    }
}
