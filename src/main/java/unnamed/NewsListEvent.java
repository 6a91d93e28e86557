package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A sticky event for the news list screen, carrying the cached list data it is about.
 */
public class NewsListEvent implements IBaseEvent {
    private final String data;

    public NewsListEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
