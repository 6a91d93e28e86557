package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the current bandwidth class and tells the registered listeners when it changes.
 */
public class BandwidthMonitor {
    private static final BandwidthMonitor INSTANCE = new BandwidthMonitor();
    private final List<BandwidthListener> listeners = new CopyOnWriteArrayList<>();
    private volatile BandwidthLevel current = BandwidthLevel.UNKNOWN;

    public interface BandwidthListener {
        void onBandwidthStateChange(BandwidthLevel bandwidthState);
    }

    public static BandwidthMonitor getInstance() {
        return INSTANCE;
    }

    public BandwidthLevel getCurrentBandwidthQuality() {
        return current;
    }

    /**
     * The class of a speed in kilobits per second.
     */
    public BandwidthLevel mapBandwidthQuality(double kbps) {
        if (kbps <= 0) {
            return BandwidthLevel.UNKNOWN;
        } else if (kbps < 150) {
            return BandwidthLevel.POOR;
        } else if (kbps < 550) {
            return BandwidthLevel.MODERATE;
        } else if (kbps < 2000) {
            return BandwidthLevel.GOOD;
        }
        return BandwidthLevel.EXCELLENT;
    }

    public void register(BandwidthListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void remove(BandwidthListener listener) {
        listeners.remove(listener);
    }
}
