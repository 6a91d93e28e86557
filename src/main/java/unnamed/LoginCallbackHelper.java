/*
 * Delivers login results from the host to a plugin through that plugin's "ILoginCallback" binder.
 * The callback is looked up through RePlugin and cached per plugin name. A cached entry is reused
 * only while its binder is alive, and is replaced otherwise.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.plugexport.ILoginCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 宿主发送给插件的登录回调
 *
 */
public class LoginCallbackHelper {
    /**
     * One cached callback per plugin name, replaced once its binder is no longer alive.
     */
    private static Map<String, ILoginCallback> loginCallbacks = new HashMap<>();

    /**
     * A cache hit needs both an entry and a live binder. Any other case drops the entry and
     * fetches afresh. When the plugin returns no binder, nothing is stored and null is returned.
     */
    private static ILoginCallback fetchLoginCallback(String pluginName) {
        ILoginCallback loginCallback = null;
        if (loginCallbacks != null && loginCallbacks.containsKey(pluginName)
                && loginCallbacks.get(pluginName).asBinder().isBinderAlive()) {
            loginCallback = loginCallbacks.get(pluginName);
        } else {
            loginCallbacks.remove(pluginName);
            IBinder callbackBinder = RePlugin.fetchBinder(pluginName, "ILoginCallback");
            if (callbackBinder != null) {
                loginCallback = ILoginCallback.Stub.asInterface(callbackBinder);
                loginCallbacks.put(pluginName, loginCallback);
            }
            loginCallback = loginCallbacks.get(pluginName);
        }
        return loginCallback;
    }

    /**
     * 通知插件登录结果
     */
    public static void notifyLoginCallback(String pluginName, int loginType, int providerType, Bundle data) {
        // With no callback available the result is dropped without notice. A RemoteException from
        // the call is only printed.
        ILoginCallback loginCallback = fetchLoginCallback(pluginName);
        if (loginCallback != null) {
            try {
                loginCallback.onLoginResult(loginType, providerType, data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
