/*
 * Resolves a named binder from another process by binding to HostBinderService and asking its
 * IBinderFetcher, keeping each answer in a map. queryBinder first checks that map. On a miss it
 * asks the fetcher if one is connected, or else starts one bind. The ServiceConnection fills the
 * fetcher and the map when the service connects, and empties both when it disconnects, so the map
 * is only valid while a connection holds.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.wellatro.news.plugexport.IBinderFetcher;
import com.wellatro.news.replugin.HostBinderService;

import java.util.HashMap;
import java.util.Map;

/**
 * 用来跨进程调用返回Binder对象
 */
public class HostBinderFetcher implements HostBinderProvider {
    /**
     * Null until onServiceConnected runs, and set back to null by onServiceDisconnected. A null
     * value here makes queryBinder try to bind instead of fetching.
     */
    private IBinderFetcher binderFetcher;
    /**
     * Written from the query path and from the connection callbacks. A null fetch result is stored
     * too, so containsKey then counts that name as a hit and it is not fetched again until a
     * disconnect clears the map.
     */
    private Map<String, IBinder> binderCache = new HashMap<>();
    /**
     * True once the single bind to HostBinderService has been started.
     */
    private boolean bindRequested;

    public HostBinderFetcher() {
    }

    @Override
    public IBinder queryBinder(final String binderName) {
        IBinder result = null;
        if (!TextUtils.isEmpty(binderName)) {
            // A cache hit returns at once; a miss binds only when no bind is up or pending.
            if (binderCache.containsKey(binderName)) {
                synchronized (binderCache) {
                    result = binderCache.get(binderName);
                }
            } else {
                // bindService是异步的，连接建立前本次查询可能仍返回null
                if (binderFetcher != null) {
                    try {
                        binderCache.put(binderName, binderFetcher.fetchBinder(binderName));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // Only one bind is started; it stays bound and reconnects after a disconnect.
                if (binderFetcher == null && !bindRequested) {
                    // bindRequested takes the return value of bindService. If the bind cannot
                    // start, it stays false and the next miss tries again.
                    bindRequested = AppContextHolder.getAppContext().bindService(new Intent(AppContextHolder.getAppContext(), HostBinderService.class),
                        new ServiceConnection() {
                            @Override
                            public void onServiceConnected(ComponentName name, IBinder service) {
                                // Only the name from the query that started the bind is fetched
                                // here. Other names are fetched on their own later misses.
                                binderFetcher = IBinderFetcher.Stub.asInterface(service);
                                try {
                                    binderCache.put(binderName, binderFetcher.fetchBinder(binderName));
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onServiceDisconnected(ComponentName name) {
                                // The cached binders came from the lost connection, so they are
                                // dropped together with the fetcher.
                                binderCache.clear();
                                binderFetcher = null;
                            }
                        }, Context.BIND_AUTO_CREATE);
                }
                // Null when the fetch failed, or when no connection was up yet.
                result = binderCache.get(binderName);
            }
        }
        return result;
    }
}
