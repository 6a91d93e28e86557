/*
 * Sends push events to a single lazily created PushCallbackImp, passing 1 as the first argument to
 * onPushEvent along with the caller's type and data. A RemoteException is printed and otherwise
 * ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.wellatro.news.replugin.export.imp.PushCallbackImp;

/**
 * 推送相关的回调
 *
 */
public class PushCallbackHelper {
    private static PushCallbackImp pushCallback;

    private static void ensurePushCallback() {
        if (pushCallback == null) {
            pushCallback = new PushCallbackImp();
        }
    }

    /**
     * 发送Push通知
     */
    public static void sendPushCallback(int type, Bundle data) {
        ensurePushCallback();
        if (pushCallback != null) {
            try {
                pushCallback.onPushEvent(1, type, data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
