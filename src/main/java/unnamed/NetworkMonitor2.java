/*
 * Wraps calls into the anet.channel monitor package. startOnce makes its call at most once per
 * process, start makes it on every call and logs any Throwable, and getNetworkSpeed maps the
 * monitor's code to a NetworkSpeed, falling back to Fast when that throws.
 */
package unnamed;

import anet.channel.monitor.NetworkSpeed;
import anet.channel.util.ALog;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkMonitor2 {
    static AtomicBoolean started;

    static {
        started = new AtomicBoolean(false);
    }

    public static synchronized void startOnce() {
        // The flag is set before the call and the call is not caught, so if it throws, later
        // startOnce calls will not retry it.
        if (started.compareAndSet(false, true)) {
            anet.channel.monitor.b.a().d();
        }
    }

    public static void start() {
        try {
            anet.channel.monitor.b.a().d();
        } catch (Throwable e) {
            ALog.e("anet.Monitor", "start failed", null, e, new Object[0]);
        }
    }

    public static NetworkSpeed getNetworkSpeed() {
        NetworkSpeed speed = NetworkSpeed.Fast;
        try {
            return NetworkSpeed.valueOfCode(anet.channel.monitor.b.a().b());
        } catch (Throwable e) {
            ALog.e("anet.Monitor", "getNetworkSpeed failed", null, e, new Object[0]);
            return speed;
        }
    }
}


/**
 * 实现网速监听功能的类
 * 
 */
