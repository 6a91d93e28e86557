package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading history: the documents kept in ActionParams that the reader has opened
 * (ReadStatusManager), newest first, each with the time it was opened last. ActionParams.clearReadingHistory
 * empties it.
 */
public class ReadingHistoryStore {

    public List<NewsItem> getItems() {
        List<NewsItem> items = new ArrayList<>();
        for (NewsItem doc : ActionParams.getCachedDocs()) {
            if (ReadStatusManager.getInstance().isRead(doc.docId)) {
                doc.time = ReadStatusManager.getInstance().getReadTime(doc.docId);
                items.add(0, doc);
            }
        }
        return items;
    }
}
