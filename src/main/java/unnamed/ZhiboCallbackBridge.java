/*
 * Looks up the callback binder that a named plugin exports through RePlugin, caches the interface
 * per plugin name in a static map, and invokes it. When no binder is returned nothing is cached,
 * so the lookup is retried on the next notify. Once cached, an entry is reused without being
 * fetched again.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.plugexport.IZhiboCallback;

import java.util.HashMap;
import java.util.Map;

public class ZhiboCallbackBridge {

    private static Map<String, IZhiboCallback> callbacks= new HashMap<>();


    private static IZhiboCallback getCallback(String name) {
        IZhiboCallback callback;
        if (callbacks != null && callbacks.containsKey(name)) {
            callback = callbacks.get(name);
        } else {
            final IBinder binder = RePlugin.fetchBinder(name, "IZhiboCallback");
            if (binder != null) {
                callback = IZhiboCallback.Stub.asInterface(binder);
                callbacks.put(name, callback);
            }

            // Reading back from the map gives the interface just stored, or null when the fetch
            // returned no binder.
            callback = callbacks.get(name);
        }
        return callback;
    }

    public static void notifyCallback(String name) {
        IZhiboCallback callback = getCallback(name);
        // A plugin with no callback is skipped quietly, and remote failures are only printed.
        if (callback != null) {
            try {
                callback.onCallback();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
