package unnamed;

import android.support.annotation.Nullable;

/**
 * Hears how a QQ login ended; a result that could not be read arrives as null.
 */
public interface QqLoginListener {
    void onComplete(@Nullable QqLoginResult result);

    void onError(QqLoginError error);

    void onCancel();
}
