/*
 * Holds two lists of news items and a header for one feed page.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FeedPage extends BaseResponse {
    public final List<NewsItem> videosList = new ArrayList<>();
    public final List<NewsItem> playingList = new ArrayList<>();
    public final FeedHeader header;

    /**
     * Both lists are copied into new ArrayLists. A null argument therefore gives an empty list,
     * and later changes to the caller's list do not show here.
     */
    public FeedPage(List<NewsItem> videosList, List<NewsItem> playingList, FeedHeader header) {
        if (videosList != null) {
            this.videosList.addAll(videosList);
        }

        if (playingList != null) {
            this.playingList.addAll(playingList);
        }
        this.header = header;
    }
}
