package unnamed;

import android.content.Context;

/**
 * The network images are fetched over: ConnectivityManager.TYPE_* (1 is wifi), -1 offline.
 */
public class NetworkMonitor {

    public NetworkMonitor(Context context) {
    }

    public int getNetworkType() {
        return NetworkUtils.getNetworkType();
    }
}
