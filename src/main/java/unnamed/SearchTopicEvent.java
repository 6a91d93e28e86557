package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the open search page to search a theme's topic: its id and title.
 */
public class SearchTopicEvent implements IBaseEvent {
    public final String id;
    public final String title;

    public SearchTopicEvent(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
