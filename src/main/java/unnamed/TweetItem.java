package unnamed;

import org.json.JSONObject;

/**
 * A post in the tweet-like picture feed: an article card whose likes can be turned off, with
 * the log tag and source its stats carry.
 */
public class TweetItem extends NewsItem2 implements ChannelActionTarget {
    public String logTag;
    public String logSource;
    public boolean likeDisabled;

    /** Reads the article fields, then the post's own. A null json leaves the item as it is. */
    public static void parseFields(TweetItem item, JSONObject json) {
        if (item == null || json == null) {
            return;
        }
        NewsItem2.parseFields(item, json);
        item.logTag = json.optString("log_tag");
        item.logSource = json.optString("log_source");
        item.likeDisabled = json.optBoolean("disable_like");
        // The poster's channel, which a tap on the post's header opens.
        JSONObject channel = json.optJSONObject("channel");
        if (channel != null) {
            item.channel = Channel.parse(channel);
        }
    }
}
