package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * Builds the intent that opens a web page of a card in the app's web view, with the card's
 * logging ids and the page's toolbar style.
 */
public class ActivityLauncher {
    private Context context;
    private NewsItem item;
    private String url;
    private String title;
    private String docId;
    private String impId;
    private String logMeta;
    private String source;
    private String style;
    private String channelId;
    private int sourceType = -1;
    private boolean fromWebView;

    /** A new builder on every call. */
    public static ActivityLauncher getInstance() {
        return new ActivityLauncher();
    }

    public ActivityLauncher from(Context context) {
        this.context = context;
        return this;
    }

    /** The card the page belongs to; its ids are logged unless set otherwise. */
    public ActivityLauncher item(NewsItem item) {
        this.item = item;
        return this;
    }

    public ActivityLauncher url(String url) {
        this.url = url;
        return this;
    }

    public ActivityLauncher title(String title) {
        this.title = title;
        return this;
    }

    public ActivityLauncher docId(String docId) {
        this.docId = docId;
        return this;
    }

    public ActivityLauncher impId(String impId) {
        this.impId = impId;
        return this;
    }

    public ActivityLauncher logMeta(String logMeta) {
        this.logMeta = logMeta;
        return this;
    }

    public ActivityLauncher source(String source) {
        this.source = source;
        return this;
    }

    /** The toolbar type of the web view, e.g. "transparent". */
    public ActivityLauncher style(String style) {
        this.style = style;
        return this;
    }

    public ActivityLauncher channelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public ActivityLauncher sourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    /** A card's source type as the server sends it (a number); anything else sets none. */
    public ActivityLauncher sourceType(String sourceType) {
        return sourceType(sourceType != null && sourceType.matches("\\d{1,9}") ? Integer.parseInt(sourceType) : -1);
    }

    public ActivityLauncher fromWebView(boolean fromWebView) {
        this.fromWebView = fromWebView;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        if (item != null) {
            intent.putExtra("card", item);
            intent.putExtra("docid", item.docId);
            intent.putExtra("impid", item.impId);
            intent.putExtra("logmeta", item.logMeta);
        }
        intent.putExtra("url", url);
        putIfSet(intent, "title", title);
        putIfSet(intent, "docid", docId);
        putIfSet(intent, "impid", impId);
        putIfSet(intent, "logmeta", logMeta);
        putIfSet(intent, "source", source);
        putIfSet(intent, "webview_toolbar_type", style);
        putIfSet(intent, "channelid", channelId);
        if (sourceType >= 0) {
            intent.putExtra("source_type", sourceType);
        }
        if (fromWebView) {
            intent.putExtra("from_webview", true);
        }
        return intent;
    }

    private static void putIfSet(Intent intent, String key, String value) {
        if (value != null) {
            intent.putExtra(key, value);
        }
    }
}
