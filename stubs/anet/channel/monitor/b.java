// Stand-in for the bandwidth monitor of the Alibaba network SDK (anet), which this build can't
// have. It takes no samples: once started it reports the fast grade.
package anet.channel.monitor;

public class b {
    private static final b INSTANCE = new b();
    private volatile boolean started;

    public static b a() {
        return INSTANCE;
    }

    /** The current speed code, as NetworkSpeed numbers them. */
    public int b() {
        return NetworkSpeed.Fast.getCode();
    }

    /** Starts monitoring. */
    public void d() {
        started = true;
    }
}
