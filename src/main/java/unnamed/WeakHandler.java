/*
 * A Handler that holds its target only through a WeakReference. It passes each message to
 * onMessage with the target, and drops the message once the target has been collected.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> ref;

    public WeakHandler(T r) {
        ref = new WeakReference<>(r);
    }

    @Override
    public final void handleMessage(Message msg) {
        T r = ref.get();
        if (r != null) {
            onMessage(msg, r);
        }
    }

    protected abstract void onMessage(Message msg, @NonNull T r);
}
