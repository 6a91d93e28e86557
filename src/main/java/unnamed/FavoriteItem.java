package unnamed;

import org.json.JSONObject;

/**
 * One favorite of the list the server gives the favorites sync: the favorite document as the
 * favorites store keeps it, and the media part the favorite carries, if any.
 */
public class FavoriteItem {
    /** The favorite document; null when the list entry can't be shown (see ContentItem.fromJson). */
    public ContentItem content;
    /** The media the favorite carries ("attachment" of the entry), or null for a plain article. */
    public JSONObject attachment;
    /** The server's time of the favorite, the point a later sync goes on from. */
    public long timestamp;

    /** Builds the item from one entry of the favorites list; null when the entry holds no document. */
    public static FavoriteItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ContentItem content = ContentItem.fromJson(json);
        if (content == null) {
            return null;
        }
        FavoriteItem item = new FavoriteItem();
        item.content = content;
        item.attachment = json.optJSONObject("attachment");
        item.timestamp = json.optLong("timestamp", 0L);
        return item;
    }

    /** Jokes are the media favorites (see NewsItem.isMediaType). */
    public boolean isMediaItem() {
        return content != null && content.type == ContentItem.ContentType.JOKE;
    }
}
