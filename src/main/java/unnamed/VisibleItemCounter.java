/*
 * Counts list entries and returns 0 for a null list. Non-NewsItem entries always count and counted
 * news items count. An uncounted news item is skipped, except that one of type 29 ends the loop.
 */
package unnamed;

import java.util.List;

public class VisibleItemCounter<Item> {

    public int countVisibleItems(List<Item> items) {
        int count = 0;
        if (items != null) {
            for (Object itemData : items) {
                if (itemData instanceof NewsItem) {
                    NewsItem newsItem = (NewsItem) itemData;
                    if (newsItem.isCounted()) {
                        count++;
                    } else {
                        // For example, the sequence counted, uncounted type 3, counted, uncounted
                        // type 29, counted gives 2, and the last entry is never reached.
                        if (29 == newsItem.type) {
                            break;
                        }
                    }
                } else {
                    count++;
                }
            }
        }
        return count;
    }
}
