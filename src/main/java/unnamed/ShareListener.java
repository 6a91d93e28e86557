package unnamed;

import android.support.annotation.Nullable;

/**
 * Hears how a share to another app went.
 */
public interface ShareListener {
    void onStart();

    void onSuccess(@Nullable String message);

    void onFailure(int errorCode, @Nullable String message);

    void onCancel();
}
