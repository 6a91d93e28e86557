package unnamed;

import android.app.Activity;

import org.json.JSONObject;

import com.wellatro.news.event.IBaseEvent;

/**
 * The detail (title, url, source, extra) that a document gives for the bar of the screen showing
 * it; type says how the bar shows it.
 */
public class DetailOpenEvent implements IBaseEvent {
    public final int targetHash;
    public final JSONObject detail;
    public final String title;
    public final String url;
    public final String source;
    public final String extra;
    public final NewsItem newsItem;
    public final boolean needAuthorTag;
    public final int type;

    /**
     * url, when given, replaces the one of the detail.
     */
    public DetailOpenEvent(Activity target, JSONObject detail, String url, NewsItem newsItem,
                           boolean needAuthorTag, int type) {
        this.targetHash = target.hashCode();
        this.detail = detail;
        this.title = detail.optString("title");
        this.url = url != null ? url : detail.optString("url");
        this.source = detail.optString("source");
        this.extra = detail.optString("extra");
        this.newsItem = newsItem;
        this.needAuthorTag = needAuthorTag;
        this.type = type;
    }
}
