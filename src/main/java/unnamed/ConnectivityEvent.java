package unnamed;

import android.app.Activity;

import com.wellatro.news.event.IBaseEvent;

/**
 * The network came or went while the given screen was open.
 */
public class ConnectivityEvent implements IBaseEvent {
    public final int targetHash;
    public final boolean connected;
    public final boolean forceUpdate;

    public ConnectivityEvent(Activity target, boolean connected, boolean forceUpdate) {
        this.targetHash = target.hashCode();
        this.connected = connected;
        this.forceUpdate = forceUpdate;
    }
}
