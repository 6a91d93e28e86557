package unnamed;

import android.content.Intent;

/**
 * How a login asked for by a page ended: with the login's result, or left without signing in.
 */
public abstract class LoginResultListener implements ActivityResultHandler {

    public abstract void onLoginSuccess(Intent intent);

    public abstract void onLoginCancel();

    @Override
    public void onFinishWithIntent(Intent intent) {
        onLoginSuccess(intent);
    }

    @Override
    public void onFinish() {
        onLoginCancel();
    }
}
