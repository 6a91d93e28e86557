/*
 * Sets up the network layer once per process. The first call with a non-null context stores it,
 * then starts the session center, network monitor, session setup and config, in that order. Later
 * calls do nothing, and any Throwable during setup is logged, not thrown.
 */
package unnamed;

import android.content.Context;

import anet.channel.SessionCenter;
import anet.channel.entity.ENV;
import anet.channel.util.ALog;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkSdk implements Serializable {

    private static Context appContext;
    public static ENV environment = ENV.ONLINE;
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static final String TAG = "ANet.NetworkSdkSetting";

    public static void init(final Context context) {
        try {
            if (context == null) {
                return;
            }
            // compareAndSet lets exactly one caller through, even across threads. If setup then
            // throws, the flag stays true and setup is not attempted again.
            if (initialized.compareAndSet(false, true)) {
                appContext = context;
                SessionCenter.init(context);

                NetworkMonitor2.startOnce();

                SessionInit.init();

                ConfigInit.init(context);

            }
        } catch (Throwable t) {
            ALog.e(TAG, "Network SDK initial failed!", null, t);
        }
    }

    public static Context getContext() {
        return appContext;
    }

}
