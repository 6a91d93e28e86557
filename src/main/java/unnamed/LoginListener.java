package unnamed;

import android.content.Intent;

/**
 * Hears how a login screen ended.
 */
public interface LoginListener {
    void onLoginSuccess(Intent intent);

    void onLoginCancel();
}
