package unnamed;

import android.app.Activity;

import com.wellatro.news.event.IBaseEvent;

/**
 * The bubble text that came with a pushed document, for the bar of the screen that shows it.
 */
public class DataPushEvent implements IBaseEvent {
    public final int targetHash;
    public final String data;
    public final NewsItem newsItem;
    public final int type;

    public DataPushEvent(Activity target, String data, NewsItem newsItem, int type) {
        this.targetHash = target.hashCode();
        this.data = data;
        this.newsItem = newsItem;
        this.type = type;
    }
}
