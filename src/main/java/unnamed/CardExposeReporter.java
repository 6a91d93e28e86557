/*
 * Deduplicates card exposure reports. Each card view is queued under its key until flushCards
 * sends every queued entity in one realtime log batch; after that the key is remembered and later
 * stores of it are ignored. A single shared instance holds both maps, so deduplication spans all
 * callers for the life of the process.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wellatro.data.rawlog.online.nano.OnlineEntity;

public class CardExposeReporter {

    static class SingletonHolder {
        private final static CardExposeReporter instance = new CardExposeReporter();
    }

    /**
     * Keys already flushed. Only putAll adds to this map and nothing here removes from it.
     */
    private final Map<String, OnlineEntity> reportedViews;
    private final Map<String, OnlineEntity> pendingViews;

    private CardExposeReporter() {
        reportedViews = new HashMap<>();
        pendingViews = new HashMap<>();
    }

    public static CardExposeReporter getInstance() {
        return SingletonHolder.instance;
    }

    public void storeCardView(final String viewInfo, @Nullable final OnlineEntity onlineEntity) {
        // A key that was already flushed is dropped. A key that is still pending is overwritten,
        // so the latest entity stored for it wins.
        if (reportedViews.containsKey(viewInfo) || onlineEntity == null) {
            return;
        }
        pendingViews.put(viewInfo, onlineEntity);
        TraceLogger.logInfo("CardExposeReporter", "storageCardViewInfo = " + viewInfo
                + " onlineEntity = " + onlineEntity.id);
    }

    public void flushCards(final int instantActionType) {
        if (pendingViews.isEmpty()) return;
        // The values are copied into a new list because the pending map is cleared right after the
        // send.
        final List<OnlineEntity> pendingViewList = new ArrayList<>(pendingViews.values());
        new RealtimeLogReporter.LogBuilder(2)
                .addEntities(pendingViewList)
                .setAction(instantActionType)
                .send();
        // Pending keys are moved to the reported set only after the batch is sent. This means the
        // same key cannot be flushed twice and later stores of it are refused.
        reportedViews.putAll(pendingViews);
        pendingViews.clear();
    }

}
