package unnamed;

import android.content.Intent;

/**
 * Hears how a login screen ended: the login screen ends its flow through ActivityResultHandler,
 * a result meaning the user logged in and none meaning the user left.
 */
public interface LoginListener extends ActivityResultHandler {
    void onLoginSuccess(Intent intent);

    void onLoginCancel();

    @Override
    default void onFinishWithIntent(Intent intent) {
        onLoginSuccess(intent);
    }

    @Override
    default void onFinish() {
        onLoginCancel();
    }
}
